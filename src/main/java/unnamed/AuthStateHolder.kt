package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds the session events for the whole app; the network layer posts to it and every activity
 * collects it. An event reaches the activities collecting when it is posted, once, so a signed-out
 * session does not sign out the next activity again.
 */
class AuthStateHolder {

    private val state = MutableSharedFlow<SessionState>(extraBufferCapacity = 1)

    fun sessionFlow(): Flow<SessionState> = state.asSharedFlow()

    fun post(sessionState: SessionState) {
        state.tryEmit(sessionState)
    }
}
