package unnamed

import android.app.Activity

/**
 * The signed-in session of this app run: the access token the bank gave at sign-in (or at the
 * last renewal) and whether a session is running. One instance serves the whole app; Koin hands
 * out the same one.
 */
class SessionManager {

    /** The bearer token of the running session, null when signed out. */
    @Volatile
    var accessToken: String? = null
        private set

    /** True from attach until stop or clear. */
    @Volatile
    var isRunning: Boolean = false
        private set

    /** The application of the activity that started the session. */
    private var application: android.app.Application? = null

    /**
     * Starts the session of this app run from its first screen.
     */
    fun attach(activity: Activity) {
        application = activity.application
        isRunning = true
    }

    fun saveToken(token: String?) {
        accessToken = token
    }

    /** Ends the running session; the token is kept until cleared. */
    fun stop() {
        isRunning = false
    }

    /** Drops the token, so the next signed call has to sign in again. */
    fun clearSession() {
        accessToken = null
    }

    /** Forgets everything, as on a wipe of the app's data. */
    fun clear() {
        accessToken = null
        isRunning = false
        application = null
    }

    companion object {
        @JvmField
        val instance = SessionManager()
    }
}
