/*
 * Sends a token body to the server under the user's national id, without blocking, through
 * Retrofit's enqueue.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.body.TokenBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The app-wide calls that BaseApplication makes outside any screen. */
class Api(private val service: KilidService) {

    fun sendToken(body: TokenBody, callback: Callback<Void>?) {
        service.sendToken(UserInfo.nationalId, body).enqueue(callback ?: IGNORE)
    }

    private companion object {
        /**
         * Used when the caller passes no callback, so enqueue always gets one and the response or
         * failure is dropped.
         */
        val IGNORE = object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) = Unit
            override fun onFailure(call: Call<Void>, t: Throwable) = Unit
        }
    }
}
