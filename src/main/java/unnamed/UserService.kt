package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.DepositOwner
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.model.body.PushAuthActivateBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in customer as the bank knows them, and the request to activate this device's key.
 */
class UserService(private val service: KilidService) {

    /**
     * The bank answers only once the key is active; before that it refuses with 403.
     */
    fun fetchUser(callback: DepositOwnerCallback<UserRest?>) {
        service.getUser(UserInfo.nationalId.orEmpty()).enqueue(object : Callback<UserRest> {
            override fun onResponse(call: Call<UserRest>, response: Response<UserRest>) {
                if (response.isSuccessful) callback.onSuccess(response.body())
                else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<UserRest>, t: Throwable) {
                callback.onError(ResponseError(t, false))
            }
        })
    }

    /**
     * The owner of a destination number (deposit, IBAN, card or mobile number in the +98 form), as
     * the bank knows it.
     */
    fun fetchDepositOwner(number: String?, callback: DepositOwnerCallback<in DepositOwner?>) {
        service.getDepositOwner(UserInfo.nationalId, number).enqueue(object : Callback<DepositOwner> {
            override fun onResponse(call: Call<DepositOwner>, response: Response<DepositOwner>) {
                if (response.isSuccessful) callback.onSuccess(response.body())
                else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<DepositOwner>, t: Throwable) {
                callback.onError(ResponseError(t, false))
            }
        })
    }

    fun activate(body: PushAuthActivateBody, callback: RetrofitCallback<Void?>) {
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
}
