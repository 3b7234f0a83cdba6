package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object UseCaseModule {
    @JvmStatic
    val module: Module = module {
        // accounts: signing documents, the account count
        single { Signer() }
        single { AccountSorter() }
    }
}
