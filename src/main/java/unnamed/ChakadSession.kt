package unnamed

/**
 * The user's Chakad state as the server last reported it (chakadUserStatus): profile status, an
 * active chequebook, a valid certificate, and the certificate the bank issued in this session.
 */
object ChakadSession {
    var profileStatus: String? = null
    var hasActiveChequebook: Boolean = false
    var hasValidCertificate: Boolean = false
    var certificate: String = ""
}
