package unnamed

import android.util.Base64
import java.security.Signature

/**
 * Signs text with the signature the user's unlock prepared (the Android KeyStore key, made ready
 * by the passcode or fingerprint).
 */
class Signer {

    /**
     * The Base64 signature of data's UTF-8 bytes, or null when there is no signature or signing
     * fails.
     */
    fun sign(data: String, signature: Signature?): String? {
        if (signature == null) return null
        return try {
            signature.update(data.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}
