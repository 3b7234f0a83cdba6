package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * MVI base: the screen sends intents, the view model answers with a state (kept, the latest one
 * replayed to a new collector) and events (delivered once).
 */
abstract class BaseViewModel<S, E, I>(initialState: S) : ViewModel() {

    private val stateFlow = MutableStateFlow(initialState)

    private val eventFlow = MutableSharedFlow<E>(extraBufferCapacity = 16)

    val viewState: StateFlow<S> = stateFlow.asStateFlow()

    val viewEvent: SharedFlow<E> = eventFlow.asSharedFlow()

    val currentState: S get() = stateFlow.value

    open fun onViewIntent(intent: I) {}

    protected fun updateState(state: S) {
        stateFlow.value = state
    }

    protected fun sendEvent(event: E) {
        // a screen whose view exists but is not started yet collects nothing: the event waits for it
        viewModelScope.launch { eventFlow.subscriptionCount.first { it > 0 }; eventFlow.emit(event) }
    }
}
