package unnamed

import com.google.gson.JsonParser
import ir.dradevo.kilid.common.domain.model.ResponseError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

/**
 * Runs one suspend Retrofit call: a 2xx answer gives its body, any other answer the server's error
 * (its "message" when the body carries one), and a failure to reach the server a connection error.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): RequestResult<T> =
        try {
            val response = call()
            if (response.isSuccessful) RequestResult.Success(response.body())
            else RequestResult.Error(errorOf(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RequestResult.Error(ResponseError(e, false))
        }

/**
 * Executes a Call off the main thread and gives the outcome as a view state: Content with the body,
 * or Error with the server's message.
 */
fun <T> callInContext(call: () -> Call<T>): Flow<ViewState> = flow {
    val state = withContext(Dispatchers.IO) {
        try {
            val response = call().execute()
            if (response.isSuccessful) ViewState.Data(response.body())
            else ViewState.Error(errorOf(response).message)
        } catch (e: Exception) {
            ViewState.Error(ResponseError(e, false).message)
        }
    }
    emit(state)
}

internal fun errorOf(response: Response<*>): ResponseError {
    val text = try {
        response.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    val message = try {
        text?.let { JsonParser.parseString(it).asJsonObject.get("message")?.asString }
    } catch (e: Exception) {
        null
    }
    return ResponseError(message ?: response.message(), response.code())
}
