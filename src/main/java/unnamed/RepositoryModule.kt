package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object RepositoryModule {
    @JvmStatic
    val module: Module = module {
        single<RemoteDataSource> { RemoteApiSource(get()) }
        single { AuthApi(get()) }
        single { MessageFetcher(get()) }
        single { WebPasswordService(get()) }
        single { ChequeConfig() }
        // cheques (Pichak / Sayyad)
        single { InquiryService(get(), get()) }
        single { ChequeIssueService(get(), get()) }
        single { ChequeConfirmService(get()) }
        single { ChequeService(get()) }
        single { ChequeUtils() }
        single { VersionRepository(get(), get()) }
        single { SmsRepository(get()) }
        single { ConfigDataSource(get()) }
        // auth2: signature activation, configs, registration, remote activation
        single { SignRepository(get()) }
        single { UserService(get()) }
        single { ConfigRepository(get()) }
        single { RegistrationViewModel() }
        single { IntentProvider() }
        factory { CaptureDependency(androidContext()) }
        single { Repository(get()) }
        // accounts: accounts, balances, statement, closing an account, documents
        single { BalanceRepository(get()) }
        single { AccountSync(get()) }
        single { StatementUseCase(get()) }
        single { DepositInfoUseCase(get()) }
        single { DocumentRepository(get()) }
        // payment requests: the create form's bus, the deposit's signers, the request calls
        factory { FavoriteDataSource() }
        single { AccountService(get()) }
        single { PaymentRequestService(get(), get(), androidContext()) } bind PaymentRequestRepository::class
        // payB: payment requests (deposit rules, document history)
        single { RulesStore(get()) }
        single { DocumentService(get()) }
    }
}
