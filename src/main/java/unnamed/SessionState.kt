package unnamed

/**
 * The state of the signed-in session as the network layer sees it.
 */
sealed class SessionState {

    object Active : SessionState()

    /** The server no longer accepts the session: the user must sign in again. */
    object Expired : SessionState()

    /** The server's certificate is no longer trusted by this build: it must be updated. */
    object SslExpired : SessionState()
}
