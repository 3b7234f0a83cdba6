package unnamed

import ir.dradevo.kilid.common.domain.model.RequestVerificationResult
import ir.dradevo.kilid.common.domain.model.ResponseError
import java.security.Signature
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the bank to send the SMS code that proves the phone of a national id. The answer tells
 * how many seconds pass before another code may be asked for.
 */
class RegistrationViewModel {

    fun <T : RequestVerificationResult?> requestVerification(
        nid: String,
        callback: ResponseCallback<T>,
        service: KilidService,
        signature: Signature?,
    ) {
        service.requestVerification(nid, signature).enqueue(object : Callback<RequestVerificationResult> {
            override fun onResponse(call: Call<RequestVerificationResult>, response: Response<RequestVerificationResult>) {
                if (response.isSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    callback.onSuccess(response.body() as T, REQUEST_VERIFICATION)
                } else {
                    callback.onError(ErrorParser.parse(response))
                }
            }

            override fun onFailure(call: Call<RequestVerificationResult>, t: Throwable) {
                callback.onError(ResponseError(t, false))
            }
        })
    }

    companion object {
        const val REQUEST_VERIFICATION = 1
    }
}
