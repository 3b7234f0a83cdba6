package unnamed

import androidx.core.content.ContextCompat
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.framework.data.remote.interceptor.DecryptionInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    /**
     * A setting that points the app at another server than AppConfig's fixed one (a test host or
     * the bank server stand-in of stubs/server): the system property kilid.server.url, read by
     * BuildFlags.getBaseUrl at each call, so every caller of AppConfig's base URL gets it.
     */
    const val SERVER_URL_PROPERTY = "kilid.server.url"

    @JvmStatic
    fun baseUrl(): String = AppConfig.getInstance().getBaseUrl()

    @JvmStatic
    val module: Module = module {
        single { get<Retrofit>().create(PichakApi::class.java) }
        // each call is signed (or sealed for the gateway) before the network and its answer opened
        // after it; a call the bank answers 401 (Bearer) is retried with a renewed token
        single {
            OkHttpClient.Builder()
                .addInterceptor(GatewayRequestSigner.timeoutInterceptor)
                .addInterceptor(GatewayRequestSigner.encryptInterceptor)
                .addInterceptor(DecryptionInterceptor())
                .apply {
                    if (androidContext().getSharedPreferences("keylead", 0).getBoolean("chucker", false))
                        addInterceptor(GatewayRequestSigner.cacheInterceptor)
                }
                .authenticator(TokenAuthenticator(get())).build()
        }
        single {
            Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(get())
                // answers reach the callers on the main thread, as Retrofit does on the phone
                .callbackExecutor(ContextCompat.getMainExecutor(androidContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        single { get<Retrofit>().create(ApiService::class.java) }
        single { get<Retrofit>().create(RestClient::class.java) }
        single { get<Retrofit>().create(KilidService::class.java) }
    }
}
