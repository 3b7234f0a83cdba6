package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    @JvmStatic
    val module: Module = module {
        // auth
        viewModel { ConfirmSignViewModel() }
        viewModel { ir.dradevo.kilid.sharedfeatures.fragment.CardTransactionHistoryViewModel(get()) }
        viewModel { CardActivationViewModel(get(), get()) }
        viewModel { ChangeMobileNumberViewModel() }
        // billsloans: bills and loans
        viewModel { PayBillFragmentViewModel() }
        viewModel { AmountViewModel() }
        // payB: payment-request cartable, OTP step, request details
        viewModel { OtpViewModel(get()) }
        viewModel { CartableContainerViewModel() }
        viewModel { DocumentViewModel(get()) }
    }
}
