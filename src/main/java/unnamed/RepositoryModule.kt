package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object RepositoryModule {
    @JvmStatic
    val module: Module = module {
        single { VersionRepository(get(), get()) }
        single { SmsRepository(get()) }
        single { Repository(get()) }
        // accounts: accounts, balances, statement, closing an account, documents
        single { BalanceRepository(get()) }
        single { AccountSync(get()) }
        single { StatementUseCase(get()) }
        single { DepositInfoUseCase(get()) }
        single { DocumentRepository(get()) }
    }
}
