/*
 * Fetches the Android configs through Retrofit's asynchronous enqueue and hands the outcome to a
 * DepositOwnerCallback. An HTTP success passes the body on. Otherwise the error comes from
 * ErrorParser, or is wrapped from the thrown failure.
 */
package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.Configs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The app's settings as the bank's server gives them (configs/android). */
class ConfigRepository(private val service: KilidService) {

    /** The callback gets the Configs. */
    fun fetchConfigs(callback: DepositOwnerCallback<Any?>) {
        service.getAndroidConfigs().enqueue(object : Callback<Configs> {
            override fun onResponse(call: Call<Configs>, response: Response<Configs>) {
                // A successful status with no body still reaches onSuccess, as null.
                if (response.isSuccessful) callback.onSuccess(response.body())
                else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<Configs>, t: Throwable) {
                // Retrofit sends transport failures here instead of to onResponse, including no
                // connection, timeouts and unreadable bodies.
                callback.onError(ResponseError(t, false))
            }
        })
    }
}
