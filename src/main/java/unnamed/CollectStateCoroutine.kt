package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs [block] in the receiving scope with the captured [value]. */
internal fun <T> scopedBlock(
        block: suspend (CoroutineScope, T) -> Unit,
        value: T
): suspend CoroutineScope.() -> Unit = { block(this, value) }
