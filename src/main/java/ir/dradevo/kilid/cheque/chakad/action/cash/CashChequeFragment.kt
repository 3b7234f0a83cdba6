/*
 * Drives a screen that confirms a cheque operation chosen through nav args (cash, undo cash or
 * bounce) and submits it through CashChequeViewModel. The cheque fields are read from nav args in
 * onCreate. onViewCreated then fills the views, wires clicks, listens for an account picked in a
 * bottom sheet, and starts observing before it dispatches Load. A submit click must first pass the
 * updateSubmitState gate, which leads to a confirm dialog; a yes starts pattern signing. When
 * onAuthResult receives a SIGN result, it builds a ChakadEnCashBody and dispatches Submit. A
 * success event shows a message whose confirm button pops this screen.
 */
package ir.dradevo.kilid.cheque.chakad.action.cash

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.R as CommonR
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.ChakadEnCashBody
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppUtils
import unnamed.CashChequeEvent
import unnamed.CashChequeFragmentArgs
import unnamed.CashChequeIntent
import unnamed.CashChequeViewModel
import unnamed.DialogQuestion
import unnamed.FragmentChakadCashBinding
import unnamed.MessageDialog
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.observe
import unnamed.showDialog
import unnamed.viewBinding

class CashChequeFragment : BaseFragment(R.layout.fragment_chakad_cash) {

    private val binding by viewBinding(FragmentChakadCashBinding::bind)
    private val viewModel by viewModel<CashChequeViewModel>()
    private val navArgsProvider by navArgs<CashChequeFragmentArgs>()

    /**
     * Filled from nav args in onCreate, which runs before populateViews reads them in
     * onViewCreated.
     */
    private var chequeSerial = ""
    private var chequeNumber = ""
    private var chequeAmount = ""
    private var cashType: ChakadCashType = ChakadCashType.Cash

    /**
     * Gate read by updateSubmitState; populateViews resets it, and it becomes true once an account
     * is known, either from the view model or from the picker result.
     */
    private var accountSelected = false
    /**
     * Account returned by the picker; submitCashRequest prefers its number over
     * viewModel.accountNumber.
     */
    private var selectedAccount: AccountSelectionDeposit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chequeSerial = navArgsProvider.chequeSerial
        chequeNumber = navArgsProvider.chequeNumber
        chequeAmount = navArgsProvider.chequeAmount
        cashType = navArgsProvider.cashType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, cashType.titleRes)
        populateViews()
        bindClickListeners()
        registerResultListener()

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even though the fragment may live on.
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeCashChequeEvents)
        viewModel.dispatch(CashChequeIntent.Load)
    }

    private fun populateViews() {
        binding.chequeNumberText.text = AppUtils.formatNumberString(chequeNumber)
        binding.chequeSerialText.text = chequeSerial
        binding.chequeAmountText.text = AppUtils.formatDate(chequeAmount)

        // The view model outlives the view, so a rebuilt view restores the earlier choice from
        // accountNumber and accountType; both must be non-null for it to count as selected.
        accountSelected = false
        if (viewModel.accountNumber != null && viewModel.accountType != null) {
            with(binding) {
                accountSelector.text = "${viewModel.accountType} - ${viewModel.accountNumber}"
                accountSelected = true
            }
        }

        // Cash shows the cash options layout. The bounce types and UnKnown swap in the bounce
        // layout and hide the details. UndoCash only hides the details. INVISIBLE keeps the space
        // of detailsLayout.
        when (cashType) {
            ChakadCashType.Cash -> {
                with(binding) {
                    cashOptionsLayout.visibility = View.VISIBLE
                    submitButton.icon = ContextCompat.getDrawable(requireContext(), CommonR.drawable.ic_white_tick_circle)
                }
            }
            ChakadCashType.Bounced, ChakadCashType.PartiallyBounced, ChakadCashType.UnKnown -> {
                with(binding) {
                    submitButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bounce)
                    submitButton.setText(R.string.bounce_cheque)
                    detailsLayout.visibility = View.INVISIBLE
                    bounceLayout.visibility = View.VISIBLE
                }
            }
            ChakadCashType.UndoCash -> {
                with(binding) {
                    submitButton.setText(R.string.cartable_cheque_undo_cash_operation_title)
                    submitButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_undo_cash)
                    detailsLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Loading needs no action here. Failure and Error are handled alike: each closes the wait
     * dialog opened in submitCashRequest and shows a modal error.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Loading -> Unit

            is ViewState.Failure -> {
                hideWaitDialog()
                showModalError(state.message, null)
            }

            is ViewState.Error -> {
                hideWaitDialog()
                showModalError(state.message, null)
            }
        }
    }

    private fun observeCashChequeEvents(event: ViewEvent) {
        when (event) {
            is CashChequeEvent.Success -> {
                hideWaitDialog()
                // The server message wins; the fixed string is used when the response or its
                // message is null.
                val message = event.response?.message ?: getString(R.string.cartable_cheque_undo_cash_request_registered)
                showMessageDialog(
                    message = message,
                )
            }
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(event)
            }
            else -> {}
        }
    }

    /**
     * Picks the dialog texts per type, and only Cash overrides the yes and no labels. UnKnown
     * shows nothing, but updateSubmitState already blocks that type before this point is reached.
     */
    private fun confirmAction() {
        when (cashType) {
            ChakadCashType.Cash -> {
                showConfirmDialog(
                    titleTextRes = R.string.cartable_cheque_cash_operation_title,
                    messageRes = R.string.cartable_cheque_cash_request_alert_message,
                    yesButtonTextRes = R.string.confirm,
                    noButtonTextRes = CommonR.string.reject_confirm,
                )
            }
            ChakadCashType.UndoCash -> {
                showConfirmDialog(
                    titleTextRes = R.string.cartable_cheque_undo_cash_operation_title,
                    messageRes = CommonR.string.are_you_sure_to_process,
                )
            }
            // Both bounce types confirm with the bounce title and the generic process message.
            ChakadCashType.Bounced, ChakadCashType.PartiallyBounced -> {
                showConfirmDialog(
                    titleTextRes = R.string.bounce_cheque,
                    messageRes = CommonR.string.are_you_sure_to_process,
                )
            }
            ChakadCashType.UnKnown -> {}
        }

    }

    /**
     * Confirming pops the back stack, so the screen closes after a successful request.
     */
    private fun showMessageDialog(message: String, title: Int? = null) {
        MessageDialog(
            message = message,
            titleResId = title,
            onConfirmClicked = {
                findNavController().popBackStack()
            }
        ).showDialog(parentFragmentManager)
    }

    private fun showConfirmDialog(
        @StringRes titleTextRes: Int,
        @StringRes messageRes: Int,
        @StringRes yesButtonTextRes: Int = CommonR.string.dialog_yes,
        @StringRes noButtonTextRes: Int = CommonR.string.dialog_no,
    ) {
        DialogQuestion(
            titleTextRes = titleTextRes,
            messageRes = messageRes,
            yesButtonTextRes = yesButtonTextRes,
            noButtonTextRes = noButtonTextRes,
            onYesResponse = {
                startSigning()
            }
        ).showDialog(parentFragmentManager)
    }

    /**
     * Starts a SIGN action through handleAuthAction with the stored pattern; onAuthResult below
     * submits only when the returned action is SIGN.
     */
    private fun startSigning() {
        handleAuthAction(UserInfo.pattern, UserAuthInput.Action.SIGN, PaymentRequest(), view)
    }

    private fun registerResultListener() {
        // The key must match the listType passed in onSelectAccountClicked, and the picked deposit
        // is read from the bundle under that same key.
        setFragmentResultListener("SELECT_ACCOUNT") { requestKey, bundle ->
            val data = bundle.getParcelable<AccountSelectionDeposit>(requestKey)

            data?.let {
                // Storing the choice on the view model lets populateViews restore it if the view
                // is rebuilt.
                viewModel.accountNumber = it.number
                viewModel.accountType = it.type
            }

            with(binding) {
                accountSelector.text = "${data?.type} - ${data?.number}"
            }
            data?.let {
                selectedAccount = it
            }

            with(binding) {
                // Calling updateSubmitState here refreshes the button's enabled flag right after a
                // pick, instead of waiting for the next submit click.
                accountSelected = true
                updateSubmitState()
            }
        }

        // The two detail options act as a pair: choosing one unchecks the other.
        binding.showDetailsOption.setOnClickListener {
            with(binding) {
                detailsLayout.visibility = View.VISIBLE
                detailsExtraLayout.visibility = View.VISIBLE
                hideDetailsOption.isChecked = false
            }
        }

        binding.hideDetailsOption.setOnClickListener {
            with(binding) {
                detailsLayout.visibility = View.GONE
                showDetailsOption.isChecked = false
            }
        }
    }

    private fun bindClickListeners() {
        binding.accountSelector.setOnClickListener { onSelectAccountClicked(it) }
        binding.submitButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onSelectAccountClicked(view: View?) {
        // With an empty account list the click does nothing.
        if (viewModel.accounts.isNotEmpty()) {
            findNavController().navigate(
                R.id.action_cashChequeFragment_to_bottomSheetSelectItem,
                bundleOf(
                    "title" to "\u062d\u0633\u0627\u0628\u200c\u0647\u0627",
                    "listType" to "SELECT_ACCOUNT",
                    "deposits" to viewModel.accounts,
                    "sheetCount" to null
                )
            )
        }
    }

    private fun onConfirmClicked(view: View?) {
        // A true result means submitting is blocked, so the error appears and no dialog opens.
        if (updateSubmitState()) {
            showErrorMessage(R.string.destination_account_info_selection_error)
        } else {
                confirmAction()
        }
    }

    override fun onAuthResult(signPatternVerify: UserAuthResult) {
        super.onAuthResult(signPatternVerify)

        if (signPatternVerify?.action == UserAuthInput.Action.SIGN) {
            submitCashRequest()
        }
    }

    private fun submitCashRequest() {
        showWaitDialog()

        // Example: Cash with the guarantee box checked gives true. Bounced and PartiallyBounced
        // always give true. UndoCash and UnKnown give false.
        val isGuarantee: Boolean = when (cashType) {
            ChakadCashType.Cash -> {
                binding.guaranteeCheckBox.isChecked
            }
            ChakadCashType.Bounced, ChakadCashType.PartiallyBounced -> true
            else -> false
        }

        // The target account falls back from the picker result to the view model's number, and
        // then to an empty string; authToken stays null in this body.
        val chakadCashRequest = ChakadEnCashBody(
            chequeSerial = chequeSerial,
            targetAccountNumber = selectedAccount?.number ?: viewModel.accountNumber ?: "",
            isGuarantee = isGuarantee,
            authToken = null,
        )
        // The outcome comes back as a CashChequeEvent or a ViewState, which the observers
        // registered in onViewCreated handle.
        viewModel.dispatch(CashChequeIntent.Submit(chakadCashRequest, cashType))
    }

    // Returns true when the submit action is not allowed yet.
    private fun updateSubmitState(): Boolean {
        // Cash and PartiallyBounced need a chosen account, and UndoCash is always allowed. Bounced
        // and UnKnown are never enabled. Example: for Cash before any pick, the button is disabled
        // and true is returned.
        val isActiveSubmitBtn = when (cashType) {
            ChakadCashType.Cash, ChakadCashType.PartiallyBounced -> {
                accountSelected
            }
            ChakadCashType.UndoCash -> {
                true
            }
            else -> {
                false
            }
        }

        binding.submitButton.isEnabled = isActiveSubmitBtn
        return !isActiveSubmitBtn
    }
}
