package unnamed

/** Suspending predicate that matches the shut-down state. */
internal val isShutDown: suspend (StatefulRunner.State) -> Boolean =
        { state -> state == StatefulRunner.State.ShutDown }
