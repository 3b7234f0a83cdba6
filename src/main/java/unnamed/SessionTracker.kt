package unnamed

/**
 * Tracks the signed-in period that starts after a successful unlock: when it started, whether
 * session events are delivered, and whether the user signs in with both factors.
 */
class SessionTracker private constructor() {

    @Volatile
    var startedAt: Long = 0L
        private set

    @Volatile
    var sessionEnabled: Boolean = false
        private set

    @Volatile
    var dualAuthEnabled: Boolean = false
        private set

    fun start() {
        startedAt = System.currentTimeMillis()
    }

    fun setEnabled(enabled: Boolean) {
        sessionEnabled = enabled
    }

    fun setDualAuth(dualAuth: Boolean) {
        dualAuthEnabled = dualAuth
    }

    companion object {
        private val INSTANCE = SessionTracker()

        @JvmStatic
        fun getInstance(): SessionTracker = INSTANCE
    }
}
