/*
 * Builds an encrypted envelope for an outgoing HTTP request and decrypts the matching response.
 * buildEncryptedRequest serialises the url, the method and an optional JSON body, then encrypts
 * them with a fresh AES-256-GCM key and a 12-byte IV. It splits the 16-byte tag off the result and
 * wraps key, IV and tag together under the RSA public key held in UserInfo. The plain AES key is
 * kept in encodedKey and also returned as "key", so a caller can later pass it to decryptResponse
 * along with the IV, ciphertext and tag sent back.
 */
package unnamed

import android.util.Base64
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object EncryptionHelper {

    /**
     * Holds the Base64 (no line wraps) form of the AES key from the latest buildEncryptedRequest
     * call. Each call overwrites it, even a call that then returns null because no public key is
     * set.
     */
    var encodedKey: String? = null

    /**
     * Encrypts the request with a fresh AES-GCM key and wraps the key material with the RSA public key.
     *
     * @return map with the encrypted key, the encrypted request and the Base64 AES key, or null on failure
     */
    @JvmStatic
    fun buildEncryptedRequest(
            jsonBody: String?,
            url: String,
            method: String
    ): Map<String, String>? {

        val requestMap =
                mutableMapOf<String, Any>(
                                "url" to url,
                                "method" to method,
                                "supportResponseEncryption" to "true"
                        )
                        .apply {
                            // A null or empty body adds no "jsonBody" entry; a present body is
                            // nested as a parsed object, not as a string.
                            jsonBody.takeIf { !it.isNullOrEmpty() }?.let {
                                put("jsonBody", JSONObject(it))
                            }
                        }

        return try {
            JSONObject(requestMap).toString().toByteArray()
        } catch (e: Exception) {
            return null
        }.let { jsonArray ->
            val aesKey = ByteArray(32)
            val randomIV = ByteArray(12)

            SecureRandom().let {
                it.nextBytes(aesKey)
                it.nextBytes(randomIV)
            }
            val keySpec = SecretKeySpec(aesKey, "AES")

            // 128 is the tag length in bits, which is why 16 bytes are cut from the end of the
            // cipher output below.
            val ivParameterSpec = GCMParameterSpec(128, randomIV)
            val cipher =
                    Cipher.getInstance("AES/GCM/NoPadding").apply {
                        init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
                    }

            try {
                cipher.doFinal(jsonArray)
            } catch (e: Exception) {
                return null
            }.let { encryptedRequest ->
                val encryptedRequestNoTag =
                        encryptedRequest.copyOfRange(0, encryptedRequest.size - 16)
                // The GCM cipher appends the tag to the ciphertext, so a 100-byte plaintext gives
                // 116 bytes: bytes 0..100 are the ciphertext and bytes 100..116 are the tag.
                val tag =
                        encryptedRequest.copyOfRange(
                                encryptedRequestNoTag.size,
                                encryptedRequest.size
                        )
                // 32 key bytes + 12 IV bytes + 16 tag bytes = 60 bytes, all wrapped together in
                // one RSA block.
                val contentKey = aesKey + randomIV + tag
                val requestKey = Base64.encodeToString(aesKey, Base64.NO_WRAP)
                encodedKey = requestKey

                (UserInfo.publicKey ?: return null).run pubKeyBase64ToByArray@{
                    // Strips the PEM header, footer and newlines so only the Base64 of the X.509
                    // SubjectPublicKeyInfo is decoded.
                    val pubKeyBytes =
                            Base64.decode(
                                    this@pubKeyBase64ToByArray.replace("-----BEGIN PUBLIC KEY-----", "")
                                            .replace("-----END PUBLIC KEY-----", "")
                                            .replace("\n", ""),
                                    Base64.DEFAULT
                            )
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val pubKey = keyFactory.generatePublic(X509EncodedKeySpec(pubKeyBytes))

                    // The receiving side must unwrap contentKey with the same OAEP SHA-1 padding;
                    // the pair built here feeds the destructuring below.
                    Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").run {
                        init(Cipher.ENCRYPT_MODE, pubKey)
                        Base64.encodeToString(doFinal(contentKey), Base64.NO_WRAP) to
                                Base64.encodeToString(encryptedRequestNoTag, Base64.NO_WRAP)
                    }
                }.let { (encryptedKey, encryptedRequest) ->
                    mapOf(
                            "encryptedKey" to encryptedKey,
                            "encryptedRequest" to encryptedRequest,
                            "key" to requestKey
                    )
                }
            }
        }
    }

    fun decryptResponse(
            key: String,
            iv: String,
            encryptedResponse: String,
            tag: String?
    ): String {
        // Reverses the request scheme: key and IV arrive as Base64 without wraps, and the tag
        // arrives apart from the ciphertext.
        val aesKey = SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES")
        val randomIV = GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP))

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, aesKey, randomIV)

        val encryptedBytes = Base64.decode(encryptedResponse, Base64.NO_WRAP)
        val tagBytes = Base64.decode(tag, Base64.NO_WRAP)

        // The tag is appended again because the GCM cipher expects it after the ciphertext and
        // checks it in doFinal, which throws when it does not match.
        val decryptedBytes = cipher.doFinal(encryptedBytes + tagBytes)
        return String(decryptedBytes)
    }
}
