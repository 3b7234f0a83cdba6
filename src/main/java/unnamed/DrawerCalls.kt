package unnamed

import com.google.gson.JsonParser
import ir.dradevo.kilid.common.domain.model.ResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call in the background and answers on the main thread: the body of a 2xx answer, else
 * the server's error (its "message" when the body carries one), or a connection error.
 */
internal fun <T> Call<T>.enqueueTo(callback: DepositOwnerCallback<in T?>) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) callback.onSuccess(response.body())
            else callback.onError(serverError(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onError(ResponseError(t, false))
        }
    })
}

private fun serverError(response: Response<*>): ResponseError {
    val message = try {
        response.errorBody()?.string()?.let { JsonParser.parseString(it).asJsonObject.get("message")?.asString }
    } catch (e: Exception) {
        null
    }
    return ResponseError(message ?: response.message(), response.code())
}
