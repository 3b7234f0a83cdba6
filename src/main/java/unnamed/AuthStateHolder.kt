package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the session state for the whole app; the network layer posts to it and every activity
 * collects it.
 */
class AuthStateHolder {

    private val state = MutableStateFlow<SessionState>(SessionState.Active)

    fun sessionFlow(): Flow<SessionState> = state.asStateFlow()

    fun post(sessionState: SessionState) {
        state.value = sessionState
    }
}
