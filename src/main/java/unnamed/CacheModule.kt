package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object CacheModule {
    @JvmStatic
    val module: Module = module {
        single { Cache() }
        // accounts: the user's accounts as kept on the device
        single<AccountRepository> { AccountCache() }
    }
}
