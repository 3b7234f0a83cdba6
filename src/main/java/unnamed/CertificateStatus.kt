package unnamed

/**
 * Whether the user holds a valid digital certificate to sign cheques with.
 */
object CertificateStatus {
    fun isCertificateReady(): Boolean = ChakadSession.hasValidCertificate
}
