/*
 * Sends the user's national id to the activation SMS endpoint asynchronously and reports back
 * through the callback. It passes the body on success, and otherwise a ResponseError built either
 * from the error response or from the network failure's message.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.SendSMSModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Asks the bank to send the activation SMS to the user's mobile number. */
class SmsRepository(private val service: KilidService) {

    fun sendSms(callback: DepositOwnerCallback<SendSMSModel>) {
        service.sendActivationSms(UserInfo.nationalId).enqueue(object : Callback<SendSMSModel> {
            override fun onResponse(call: Call<SendSMSModel>, response: Response<SendSMSModel>) {
                val body = response.body()
                // A successful code with an empty body still goes to onError.
                if (response.isSuccessful && body != null) callback.onSuccess(body) else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<SendSMSModel>, t: Throwable) {
                callback.onError(ResponseError(t.message))
            }
        })
    }
}
