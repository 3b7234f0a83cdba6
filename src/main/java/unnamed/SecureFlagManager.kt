package unnamed

/**
 * Whether screens of the app may be captured (FLAG_SECURE lifted) after the user confirmed their
 * signature. refresh starts a new confirmation period with captures refused again.
 */
class SecureFlagManager private constructor() {

    @Volatile
    var captureAllowed: Boolean = false
        private set

    fun refresh() {
        captureAllowed = false
    }

    fun setSecureFlag(allow: Boolean) {
        captureAllowed = allow
    }

    companion object {
        private val INSTANCE = SecureFlagManager()

        @JvmStatic
        fun getInstance(): SecureFlagManager = INSTANCE
    }
}
