package unnamed

import android.util.Base64
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.service.exception.GetEntryException
import java.io.File
import java.security.KeyFactory
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Signs the app's requests for the bank: the text signed is the request's path, its sequence
 * number (nonce) and its body, one per line. A transaction's own signature (made ready by the
 * user's passcode or fingerprint) signs it when given; otherwise the device key signs it, and
 * without a device key (before registration) nothing is signed. Also encrypts bodies the server
 * asks for encrypted.
 */
class SignerService {

    /** The Base64 signature of text's UTF-8 bytes, with the given signature or the device key. */
    fun signData(text: String, signature: Signature?): String? {
        val signer = signature ?: deviceSignature() ?: return null
        signer.update(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
    }

    fun signRequest(url: String, data: String?, nonce: String, transactionSignature: Signature?): String? =
        signData("$url\n$nonce\n${data.orEmpty()}", transactionSignature)

    /** As signRequest, with the SHA-256 of each uploaded file after the body, one per line. */
    fun signMultipartData(url: String, data: String?, nonce: String, file: File?, files: ArrayList<Any?>?,
                          transactionSignature: Signature?): String? {
        val digests = (listOfNotNull(file) + files.orEmpty().filterIsInstance<File>())
            .joinToString("") { "\n" + sha256(it) }
        return signData("$url\n$nonce\n${data.orEmpty()}$digests", transactionSignature)
    }

    /**
     * The body under a fresh AES-GCM key, the key and IV wrapped with the bank's public key:
     * Base64(RSA-OAEP(key + iv)) and Base64(ciphertext) joined by ':'. Null without a body or key.
     */
    fun encryptBody(body: String?): String? {
        if (body == null) return null
        val pem = UserInfo.publicKey ?: return null
        val key = ByteArray(32).also { RANDOM.nextBytes(it) }
        val iv = ByteArray(12).also { RANDOM.nextBytes(it) }
        val der = Base64.decode(pem.replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "").replace("\n", ""), Base64.DEFAULT)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
        val wrapped = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
            .apply { init(Cipher.ENCRYPT_MODE, publicKey) }.doFinal(key + iv)
        return Base64.encodeToString(wrapped, Base64.NO_WRAP) + ":" + aes(key, iv, body)
    }

    /**
     * The body under the AES key of the session's last gateway request (the key the answer comes
     * back under): Base64(iv) and Base64(ciphertext) joined by ':'. Null without a body or key.
     */
    fun encryptBodyWithKey(body: String?): String? {
        if (body == null) return null
        val key = Base64.decode(EncryptionHelper.encodedKey ?: return null, Base64.NO_WRAP)
        val iv = ByteArray(12).also { RANDOM.nextBytes(it) }
        return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + aes(key, iv, body)
    }

    private fun aes(key: ByteArray, iv: ByteArray, text: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun sha256(file: File): String =
        MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    /** The device key's signature; null before a key is made. */
    private fun deviceSignature(): Signature? = try {
        if (KeyStoreHelper.hasKeys()) KeyStoreHelper.newSignature() else null
    } catch (e: KeyStoreException) {
        throw GetEntryException(e.message, e, true)
    } catch (e: UnrecoverableKeyException) {
        throw GetEntryException(e.message, e, false)
    } catch (e: UnrecoverableEntryException) {
        throw GetEntryException(e.message, e, false)
    }

    private companion object {
        val RANDOM = SecureRandom()
    }
}
