package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {
    @JvmStatic
    val module: Module = module {
        single { Prefs(androidContext()) }
    }
}
