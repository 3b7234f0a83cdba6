/*
 * Runs in the OkHttp chain and reshapes a JSON response after the call returns. intercept reads
 * the request tag, proceeds, and reads the whole body as text. It then picks by request path and
 * body text: decrypt followed by extractData, extractData alone, or an unchanged copy. Any
 * decryption failure reaches the caller as an IOException.
 */
package ir.dradevo.kilid.framework.data.remote.interceptor

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject
import unnamed.EncryptionHelper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Rewrites JSON responses: bodies from gateway paths are decrypted when they are
 * wrapped as { "encryptedResponse": ..., "iv": ..., "tag": ... }, and bodies carrying
 * a "data" array are reduced to that array.
 * The decryption key is taken from the request's tag.
 */
class DecryptionInterceptor : Interceptor {

    @JvmField
    val gson = Gson()

    /**
     * Gson fills these properties by name, so they must match the envelope's JSON keys; tag is
     * nullable because an envelope may omit it.
     */
    @Keep
    data class EncryptedResponse(
        val encryptedResponse: String,
        val iv: String,
        val tag: String?
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        // The key comes from the request tag and is read before proceeding; a request without a
        // tag yields null here.
        val key = chain.request().tag()
        val inputResponse = chain.proceed(chain.request())

        // A null body, or a missing Content-Type header (through return@also), falls through to
        // return the original response.
        inputResponse.body?.also { mediaBody ->
            val contentType = inputResponse.header("Content-Type") ?: return@also

            if (contentType.contains("application/json")) {
                // string() consumes the body, so every JSON branch below must build a fresh body
                // from value rather than return the original.
                val value = mediaBody.string()
                val requestPath = chain.request().url.toUrl().path

                if (requestPath.contains("/gateway")) {
                    // Gateway response: decrypt it if it is encrypted, then extract the data
                    val decryptedJson: String
                    // Only text that begins with exactly this key is decrypted; any other gateway
                    // body is still reduced by extractData.
                    if (value != "" && value.startsWith("{\"encryptedResponse\":")) {
                        val encrypted = gson.fromJson(value, EncryptedResponse::class.java)
                        // Decryption exceptions are rethrown as IOException so that the call
                        // fails instead of the exception escaping the interceptor.
                        val decrypted = try {
                            decrypt(encrypted, key.toString(), encrypted.tag)
                        } catch (e: Exception) {
                            throw IOException("Response decryption failed", e)
                        }
                        decryptedJson = extractData(decrypted)
                    } else {
                        decryptedJson = extractData(value)
                    }
                    val body: ResponseBody = decryptedJson.toResponseBody(mediaBody.contentType())
                    return inputResponse.newBuilder().body(body).build()
                } else if (value != "" && value.contains("{\"data\":")) {
                    val dataOnly: String = extractData(value)
                    val body: ResponseBody = dataOnly.toResponseBody(mediaBody.contentType())
                    return inputResponse.newBuilder().body(body).build()
                } else {
                    // Non-gateway JSON response — pass through
                    val body: ResponseBody = value.toResponseBody(mediaBody.contentType())
                    return inputResponse.newBuilder().body(body).build()
                }
            } else {
                // A response that is not JSON is returned untouched, with its body still unread.
                return inputResponse
            }
        }
        return inputResponse
    }

    /**
     * Declares the cipher's checked exceptions for Java callers; intercept catches them all
     * anyway.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(response: EncryptedResponse, key: String, tag: String?): String {
        val resp = EncryptionHelper.decryptResponse(key, response.iv, response.encryptedResponse, tag)
        return resp
    }

    /**
     * Example: {"data":[1,2],"ok":true} becomes [1,2], while text with no data key comes back
     * unchanged.
     */
    fun extractData(decrypted: String): String {
        return try {
            val jsonObject = JSONObject(decrypted)
            if (jsonObject.has("data")) {
                val dataArray = jsonObject.getJSONArray("data")
                dataArray.toString()
            } else {
                decrypted
            }
        } catch (e: Exception) {
            // Parse errors land here, and so does a data value that is not an array, because
            // getJSONArray throws; either way the input is returned as given.
            decrypted
        }
    }
}
