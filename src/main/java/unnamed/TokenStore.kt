package unnamed

/**
 * Whether this app run holds a session with the bank: a token from sign-in (or its renewal).
 */
class TokenStore(private val sessionManager: SessionManager) {

    fun isAuthenticated(): Boolean = !sessionManager.accessToken.isNullOrEmpty()
}
