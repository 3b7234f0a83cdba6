/*
 * Sends a new internet-bank password for the user in UserInfo.nationalId. The request is
 * asynchronous, through Retrofit's enqueue, and the outcome comes back through the callback.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.body.PasswordBody
import java.security.Signature
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sets the user's internet-bank (web) password; the request is signed with [Signature]. */
class WebPasswordService(private val service: KilidService) {

    fun setWebPassword(body: PasswordBody, callback: DepositOwnerCallback<Response<*>?>, signature: Signature?) {
        service.setWebPassword(UserInfo.nationalId, body, signature).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A non-2xx status still lands in onResponse, so it is routed to onError with what
                // ErrorParser makes of the response.
                if (response.isSuccessful) callback.onSuccess(response) else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // No response at all, such as a network failure, also reaches onError, so the
                // caller handles every failure in one place.
                callback.onError(ResponseError(t, false))
            }
        })
    }
}
