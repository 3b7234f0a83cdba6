package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    @JvmStatic
    val module: Module = module {
        // auth
        viewModel { ConfirmSignViewModel() }
        // billsloans: bills and loans
        viewModel { PayBillFragmentViewModel() }
        viewModel { AmountViewModel() }
    }
}
