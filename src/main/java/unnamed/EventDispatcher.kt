package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries AppEvents from where they happen to whoever collects events().
 */
class EventDispatcher {

    private val flow = MutableSharedFlow<AppEvent>(extraBufferCapacity = 8)

    fun events(): SharedFlow<AppEvent> = flow.asSharedFlow()

    suspend fun dispatch(event: AppEvent) {
        flow.emit(event)
    }
}
