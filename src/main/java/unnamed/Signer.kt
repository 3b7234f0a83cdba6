package unnamed

import android.util.Base64
import java.security.Signature

/**
 * Signs text with the signature the user's unlock prepared (the Android KeyStore key, made ready
 * by the passcode or fingerprint); an unlock that prepared none (the system prompt without a
 * crypto object) leaves it to the device key, as SignerService does.
 */
class Signer {

    /**
     * The Base64 signature of data's UTF-8 bytes, or null when there is no signature or device key,
     * or signing fails.
     */
    fun sign(data: String, signature: Signature?): String? {
        return try {
            val signer = signature ?: (if (KeyStoreHelper.hasKeys()) KeyStoreHelper.newSignature() else return null)
            signer.update(data.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}
