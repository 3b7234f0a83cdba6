package unnamed

import androidx.core.content.ContextCompat
import ir.dradevo.kilid.app.AppConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    /**
     * A setting that points the app at another server than AppConfig's fixed one (a test host or
     * the bank server stand-in of stubs/server): the system property kilid.server.url.
     */
    const val SERVER_URL_PROPERTY = "kilid.server.url"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(SERVER_URL_PROPERTY) ?: AppConfig.getInstance().getBaseUrl()

    @JvmStatic
    val module: Module = module {
        single { get<Retrofit>().create(PichakApi::class.java) }
        // a call the bank answers 401 (Bearer) is retried with a renewed token (TokenAuthenticator)
        single { OkHttpClient.Builder().authenticator(TokenAuthenticator(get())).build() }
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
