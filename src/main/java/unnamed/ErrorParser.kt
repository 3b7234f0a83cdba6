package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Turns a refused response into a ResponseError: the bank's own text from a JSON error body
 * ({"message": ...}), else the HTTP status text, with the status code.
 */
object ErrorParser {

    @JvmStatic
    fun message(response: Response<*>): String? {
        val body = try {
            response.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        val fromBody = try {
            body?.let { JSONObject(it).optString("message").takeIf { m -> m.isNotEmpty() } }
        } catch (e: JSONException) {
            null
        }
        return fromBody ?: response.message()
    }

    @JvmStatic
    fun parse(response: Response<*>): ResponseError = ResponseError(message(response), response.code())
}
