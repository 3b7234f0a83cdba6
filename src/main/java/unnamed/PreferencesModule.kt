/*
 * Declares a Koin module of settings-storage singletons, with get() filling each constructor
 * argument from the other definitions.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.hawk.SecureRepo
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {
    @JvmStatic
    val module: Module = module {
        // what UserInfo, SmsActivationInfo and the settings read and write
        single<SharedPreferences> { androidContext().getSharedPreferences("kilid", Context.MODE_PRIVATE) }
        // AppConfig.INSTANCE is registered under the BuildConfig type, so consumers must ask for
        // BuildConfig to receive it.
        single<BuildConfig> { AppConfig.INSTANCE }
        single { Gson() }
        single { SecureRepo(androidContext(), get()) }
        single { PrefsRepository(get()) }
        single { PreferencesStore(get(), get(), get()) }
        single { Prefs(androidContext()) }
    }
}
