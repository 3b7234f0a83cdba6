package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object SecurityModule {
    @JvmStatic
    val module: Module = module {
        single { AuthStateHolder() }
        single { LockManager() }
        single { UserRepository() }
        single { AppStore() }
        single { EventDispatcher() }
        // auth: the session of this app run and the status of the device signature key
        single { SessionManager.instance }
        single { LicenseHolder() }
        // accounts: whether the app run holds a session token
        single { TokenStore(get()) }
    }
}
