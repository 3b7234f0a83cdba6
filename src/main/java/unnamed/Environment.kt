package unnamed

/**
 * The certificate environment of the Chakad screens: a user with a valid certificate sees and
 * manages it (the Namad certificate); one without requests a new one.
 */
class Environment private constructor() {

    fun isNamad(): Boolean = ChakadSession.hasValidCertificate

    companion object {
        @JvmField
        val INSTANCE = Environment()
    }
}
