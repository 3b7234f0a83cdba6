package unnamed

import ir.dradevo.kilid.model.Configs
import retrofit2.Call
import retrofit2.http.GET

/** Calls the splash makes before any sign-in. */
interface RestClient {
    @GET("configs/android")
    fun getConfigs(): Call<Configs>
}
