package unnamed

import ir.dradevo.kilid.presentation.ui.fragment.drawer.GetJobsUseCase
import ir.dradevo.kilid.presentation.ui.fragment.drawer.SaveJobInfoUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object UseCaseModule {
    @JvmStatic
    val module: Module = module {
        single { DefaultAccountUseCase(get()) }
        single { DeleteAvatarUseCase(get()) }
        single { GetJobInfoUseCase(get()) }
        single { GetJobAttachmentUseCase(get()) }
        single { UploadAvatarUseCase(get()) }
        single { GetJobsUseCase(get()) }
        single { SaveJobInfoUseCase(get()) }
        factory { PaymentRequestUseCase(get()) }
        single { DigitalSignUseCase(get()) }
        single { ChakadUseCase(get()) }
        single { SharedPrefUseCase() }
        single { SayyadInquiryUseCase(get()) }
        // accounts: signing documents, the account count
        single { Signer() }
        single { AccountSorter() }
    }
}
