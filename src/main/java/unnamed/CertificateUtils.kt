package unnamed

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Checks the certificates the bank publishes before they are stored.
 */
object CertificateUtils {

    /**
     * True for a well-formed X.509 certificate (PEM or DER) that is valid today.
     */
    @JvmStatic
    fun isValidCertificate(bytes: ByteArray): Boolean = try {
        val certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
        certificate.checkValidity()
        true
    } catch (e: Exception) {
        false
    }
}
