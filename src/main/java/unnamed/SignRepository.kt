package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.model.body.PushAuthActivateBody
import ir.dradevo.kilid.model.body.RemoteActivationValidationBody
import ir.dradevo.kilid.model.body.SmsActivationBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The calls of the signature confirmation screen: the customer as the bank knows them (refused
 * while the key is inactive), and the ways to activate the key.
 */
class SignRepository(private val service: KilidService) {

    fun requestPushActivation(body: PushAuthActivateBody, callback: RetrofitCallback<Void?>) {
        service.requestPushActivation(UserInfo.nationalId.orEmpty(), body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                @Suppress("UNCHECKED_CAST")
                if (response.isSuccessful) callback.onSuccess(response as Response<Void?>)
                else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                callback.onError(ResponseError(t, false))
            }
        })
    }

    /**
     * The raw answer goes to the callback: the screen reads the status and headers itself.
     */
    @Suppress("UNCHECKED_CAST")
    fun getUser(callback: Callback<Any?>) {
        service.getUser(UserInfo.nationalId.orEmpty()).enqueue(callback as Callback<UserRest>)
    }

    /**
     * The step of the customer's remote activation, from the remote activation server at url.
     */
    fun getRegisterStep(callback: DepositOwnerCallback<Any?>, url: String?, trackingCode: String) {
        val base = (url ?: "").trimEnd('/')
        service.getRegisterStep("$base/${UserInfo.nationalId.orEmpty()}/registration/step", trackingCode)
            .enqueue(forward(callback))
    }

    fun validateRemoteActivation(callback: DepositOwnerCallback<Any?>, body: RemoteActivationValidationBody) {
        service.validateRemoteActivation(UserInfo.nationalId.orEmpty(), body).enqueue(forward(callback))
    }

    fun activateBySms(callback: DepositOwnerCallback<Any?>, body: SmsActivationBody) {
        service.activateBySms(UserInfo.nationalId.orEmpty(), body).enqueue(forward(callback))
    }

    private fun <T> forward(callback: DepositOwnerCallback<Any?>) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) callback.onSuccess(response.body())
            else callback.onError(ErrorParser.parse(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onError(ResponseError(t, false))
        }
    }
}

