package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * What the Pichak (Sayyad cheque) and cheque details screens inject. ApiService and Retrofit come
 * from NetworkModule, AccountRepository from CacheModule.
 */
object PichakModule {
    @JvmStatic
    val module: Module = module {
        single { get<Retrofit>().create(PichakApi::class.java) }
        single { InquiryService(get(), get()) }
        single { ChequeIssueService(get(), get()) }
        single { ChequeConfirmService(get()) }
        single { ChequeService(get()) }
        single { ChequeUtils() }
        single { SayyadInquiryUseCase(get()) }
        factory { ChequeInquiryViewModel(get()) }
        factory { ChequeReturnViewModel(get()) }
        viewModel { ChequeReceiverViewModel(get()) }
        viewModel { PichakRegisterViewModel(get()) }
        viewModel { ChequeDetailsViewModel() }
    }
}
