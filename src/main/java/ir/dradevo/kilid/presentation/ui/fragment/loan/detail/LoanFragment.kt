/*
 * Lets the user pay a loan: it shows the loan's name and number, takes a source deposit picked
 * from a bottom sheet and an amount typed into a Compose field, then builds a PaymentRequest and
 * navigates to a payment details screen. Deposits are gathered from the repository in onCreate,
 * and loan-type accounts are left out. The sheet's choice comes back as a fragment result keyed by
 * the listing-mode constant. It is held in selectedDeposit and copied into the Account passed
 * onward, while the amount text lives in amountState. Pay runs validateInput, then
 * buildPaymentRequest with commas stripped, then navigateToPaymentScreen.
 */
package ir.dradevo.kilid.presentation.ui.fragment.loan.detail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.Loan
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.domain.model.TransferDestination
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.databinding.FragmentLoanBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccountRepository
import unnamed.AmountFieldContent
import unnamed.AmountViewModel
import unnamed.AmountWarning
import unnamed.AppTheme
import unnamed.LoanViewModel
import unnamed.AppUtils
import unnamed.setToolbarTitle
import unnamed.setupBackButton
import unnamed.showSnackbar
import unnamed.viewBinding
import java.math.BigDecimal

class LoanFragment : Fragment(R.layout.fragment_loan) {

    val binding by viewBinding(FragmentLoanBinding::bind)
    private val localStore: AccountRepository by inject()
    /**
     * Stays null until the account sheet returns a result, and validateInput blocks payment while
     * it is null.
     */
    private var selectedDeposit: AccountSelectionDeposit? = null
    private var loan: Loan? = null
    /**
     * Set in setupViews from the loan number and attached to the transfer destination.
     */
    private var description = ""
    private val navigator = LoanFragmentDirections
    /**
     * This one instance is changed in onAccountSelected and handed to the payment screen.
     */
    private val account: Account = Account()
    private val loanViewModelDelegate = navArgs<LoanViewModel>()

    /**
     * populateDeposits appends to this list without clearing it.
     */
    private var deposits: MutableList<AccountSelectionDeposit> = mutableListOf()
    /**
     * Compose state shared by the amount field and onPayClick, holding the raw text, which may
     * include commas.
     */
    private var amountState: MutableState<String> = mutableStateOf("")
    /**
     * validateInput sets this to true when the amount is empty, and it is passed to the amount
     * field.
     */
    private val amountErrorState: MutableState<Boolean> = mutableStateOf(false)

    val amountViewModel: AmountViewModel by viewModel()

    companion object {
        // Serves both as the fragment result key and as the listType sent to the sheet, so both
        // sides must use the same value.
        private const val LISTING_MODE_SELECT_ACCOUNT = "SELECT_ACCOUNT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the list is ready when the selector is first tapped.
        populateDeposits(localStore.filterAuthorized(16))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loan must be read before setupViews, which reads its name and number.
        loan = loanViewModelDelegate.value.getLoan()
        setupViews()
        setupClickListeners()
        registerAccountResultListener()

        binding.amountComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.Default
            )
            setContent {
                composeLoanContent()
            }
        }
    }

    private fun setupViews() {
        view?.setupBackButton({ navigateBack() })
        view?.setToolbarTitle(R.string.pay_loan)
        binding.loanNameText.text = loan?.name
        binding.loanNumberText.text = loan?.number
        description = getString(
            R.string.loan_description_holder,
            loan?.number
        )
        // Does nothing until a deposit is chosen; when the view is recreated, it refills the
        // fields from selectedDeposit.
        showSelectedAccountDetails()
    }

    private fun navigateBack() {
        // Skipped when the fragment is no longer attached, because findNavController needs an
        // attached fragment.
        if (isAdded) findNavController().navigateUp()
    }

    private fun registerAccountResultListener() {
        setFragmentResultListener(LISTING_MODE_SELECT_ACCOUNT) { requestKey, bundle ->
            onAccountSelected(requestKey, bundle)
        }
    }

    private fun onAccountSelected(requestKey: String, bundle: Bundle) {
        // The parcel is read from the bundle under the same key as the request key.
        selectedDeposit = bundle.getParcelable(requestKey)
        showSelectedAccountDetails()
        showSelectedDeposit(selectedDeposit)
        account.accountNo = selectedDeposit?.number
        account.depositName = selectedDeposit?.name
        account.balance = selectedDeposit?.balance
    }

    @Composable
    private fun composeLoanContent() {
        // The loan's amount wins over amountViewModel.amount, with an empty string if both are
        // null; this runs on every recomposition.
        amountState.value = loan?.amount ?: amountViewModel.amount ?: ""

        AppTheme {
            Surface(modifier = Modifier.fillMaxWidth()) {
                AmountWarning(Color.White) {
                    composeAmountField()
                }
            }
        }
    }

    @Composable
    private fun composeAmountField(): String {
        val amountHint = getString(R.string.loan_amount)
        AmountFieldContent(amountHint, amountState, amountErrorState) {
            updateAmount(it)
        }
        return amountState.value
    }

    private fun updateAmount(amount: String) {
        // Passes each edit to amountViewModel, whose amount is the fallback read in
        // composeLoanContent.
        amountViewModel.onAmountChanged(amount)
    }

    private fun setupClickListeners() {
        binding.accountSelector.setOnClickListener { view -> onAccountFieldClick(view) }
        binding.payButton.setOnClickListener { view -> onPayClick(view) }
    }

    private fun onAccountFieldClick(view: View?) {
        // With no eligible deposits, the tap is ignored without any message.
        if (deposits.isNotEmpty()) {
            findNavController().navigate(
                R.id.action_loanFragment_to_accountSelectionBottomSheet,
                bundleOf(
                    "title" to "حساب\u200cها",
                    "listType" to LISTING_MODE_SELECT_ACCOUNT,
                    "deposits" to deposits,
                    "sheetCount" to null
                )
            )
        }
    }

    private fun onPayClick(view: View?) {
        if (validateInput()) {
            // Commas are removed, so "1,500,000" becomes "1500000" before parsing.
            navigateToPaymentScreen(buildPaymentRequest(amountState.value.replace(",", "")))
        }
    }

    /**
     * The account check comes first, so if both account and amount are missing, only the snackbar
     * shows and the error flag is left unchanged.
     */
    fun validateInput(): Boolean {
        if (selectedDeposit == null) {
            view?.let {
                val context = requireContext()
                context.showSnackbar(getString(R.string.select_account_hint), it)
            }
            return false
        } else if (amountState.value.isEmpty()) {
            amountErrorState.value = true
            return false
        }
        return true
    }

    fun buildPaymentRequest(amount: String): PaymentRequest {
        val paymentRequest = PaymentRequest(selectedDeposit?.number, Status.NOT_SAVED)

        // The text goes through AppUtils.toEnglishDigits before parsing, and BigDecimal throws
        // NumberFormatException if the result is not numeric.
        val value = BigDecimal(AppUtils.toEnglishDigits(amount))
        // A zero amount, or one like "0.5" whose toLong is 0, leaves the request with no
        // destination and no amount set, yet it is still returned and navigated to.
        if (value.toLong() != 0L) {
            // Without a loan, a default TransferDestination is used and is still tagged LOAN.
            val destination: PaymentDestination = loan?.let {
                TransferDestination(
                    it,
                    value,
                    description
                )
            } ?: TransferDestination()
            destination.transferTypeCode = TransferTypeCode.LOAN
            paymentRequest.addDestination(destination)
            paymentRequest.setAmount(value)
        }
        return paymentRequest
    }

    fun showSelectedDeposit(item: AccountSelectionDeposit?) {
        item?.let { d ->
            binding.accountSelector.text = "${d.name ?: ""} - ${d.number ?: ""}"
        }
    }

    fun showSelectedAccountDetails() {
        selectedDeposit?.let { d ->
            binding.accountNumberText.text = d.number ?: ""
            binding.accountNameText.text = d.name ?: "" // نام حساب
            // A null balance is passed to formatAmount as an empty string.
            binding.balanceText.text = AppUtils.formatAmount(d.balance ?: "")
            showSelectedDeposit(d)
        }
    }

    fun populateDeposits(accounts: List<Account>) {
        // Drops accounts whose type equals TYPE_LOAN, so they never appear in the selector.
        val filteredAccounts = accounts.filter { !Account.AccountType.TYPE_LOAN.equals(it.type) }
        filteredAccounts.forEach {
            deposits.add(
                AccountSelectionDeposit(
                    number = it.accountNo,
                    name = it.depositName,
                    balance = it.balance
                )
            )
        }
    }

    fun navigateToPaymentScreen(paymentRequest: PaymentRequest) {
        // An AppConfig flag picks between two navigation actions that take the same arguments.
        val directions: NavDirections =
            if (AppConfig.getInstance().useNewPaymentScreen()) navigator.actionToPaymentRequestDetails(
                paymentRequest,
                account,
                null,
                false
            ) else navigator.actionToPaymentRequestDetailsOld(paymentRequest, account, null, false)
        findNavController().navigate(directions)
    }
}
