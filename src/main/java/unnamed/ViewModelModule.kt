/*
 * Koin definitions for the app's view models. Each lambda builds a new instance and fills every
 * get() from the same Koin graph, matched by the constructor parameter's type. A missing
 * definition fails when that view model is first requested, not when the module is loaded.
 * viewModel entries are kept in the requesting owner's ViewModelStore, so one screen gets the same
 * instance across configuration changes. factory entries build a new object on every request.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidApplication
import ir.dradevo.kilid.cheque.chakad.cartable.cartable.ChakadCartableViewModel
import ir.dradevo.kilid.cheque.chakad.otp.ChakadOTPViewModel
import ir.dradevo.kilid.cheque.chakad.digitalcert.generate.DigitalCertificateGenerateViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    @JvmStatic
    val module: Module = module {
        viewModel { SignatureViewModel(get(), get(), get()) }
        // androidApplication() passes the Application, which needs Koin to have been started with
        // an Android context.
        viewModel { DeactivationViewModel(androidApplication(), get()) }
        viewModel { AddBillViewModel(get()) }
        viewModel { FacilityInsertNumberViewModel(get()) }
        viewModel { LoanInquiryViewModel(get()) }
        viewModel { FavoriteDepositViewModel(get()) }
        // A factory, unlike its neighbours: each injection gets a new PaymentViewModel, and none
        // is kept per screen.
        factory { PaymentViewModel(get()) }
        viewModel { CardToCardViewModel(get()) }
        viewModel { CardInfoViewModel(get()) }
        viewModel { BankViewModel(get()) }
        viewModel { SharedFavoriteViewModel() }
        // Chakad
        viewModel { ChakadViewModel(get(), get()) }
        viewModel { ChakadProfileViewModel(get()) }
        viewModel { ChakadCartableViewModel(get()) }
        viewModel { CashChequeViewModel(get()) }
        viewModel { ConfirmChequeViewModel(get()) }
        viewModel { TransferViewModel(get()) }
        viewModel { ChequeRevokeViewModel(get()) }
        viewModel { InquiryViewModel(get()) }
        viewModel { ChakadOTPViewModel(get()) }
        // Three graph dependencies come before the Application, in the constructor's order.
        viewModel { DigitalCertificateGenerateViewModel(get(), get(), get(), androidApplication()) }
        viewModel { RevokeCertViewModel(get()) }
        viewModel { ChequeBookListViewModel(get()) }
        viewModel { GetAllChequebookStatusViewModel(get()) }
        viewModel { ChequeRequestSelectViewModel(get()) }
        viewModel { ChequeRequestViewModel(get()) }
        viewModel { ChequeIssueInquiryViewModel(get()) }
        viewModel { ChequeIssuingConfirmViewModel(get()) }
        // Pichak
        factory { ChequeInquiryViewModel(get()) }
        factory { ChequeReturnViewModel(get()) }
        viewModel { ChequeReceiverViewModel(get()) }
        viewModel { PichakRegisterViewModel(get()) }
        viewModel { ChequeDetailsViewModel() }
        // auth
        viewModel { ConfirmSignViewModel() }
        // Fully qualified because this view model comes from another package that is not imported.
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
