/*
 * Drives a screen that closes the account given in the navigation arguments. It fills header rows,
 * a reason selector and a yes/no statement selector from those arguments, then sends an initial
 * action to the view model. View states show or hide the wait dialog and build the destination
 * selector, while view events show errors or a result modal. Pressing close validates the
 * selectors, asks for confirmation and sends SubmitClosing. A modal result returns to either
 * account selection or the account list, depending on a navigation argument.
 */
package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.CloseAccountSuccessfulResponse
import ir.dradevo.kilid.common.domain.model.KeyValue
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.YesOrNoAnswer
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout
import unnamed.DialogModel
import unnamed.DialogQuestion
import unnamed.ErrorIds
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.observe
import unnamed.viewBinding
import ir.dradevo.kilid.databinding.FragmentClosingAccountBinding
import ir.dradevo.kilid.model.ClosingAccountOnBackPressedDestination
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClosingAccountFragment: BaseFragment(R.layout.fragment_closing_account) {

    val binding by viewBinding(FragmentClosingAccountBinding::bind)
    val navArgs: ClosingAccountArgs by navArgs()
    val viewModel: ClosingAccountViewModel by viewModel()
    /**
     * The reason and statement selectors are assigned in onViewCreated, but the destination
     * selector only when an accounts state arrives. So validateSelections and submitClosingRequest
     * need that state to have been delivered first.
     */
    lateinit var reasonsBtmSheet: BottomSheetItemSelectorLayout<ReasonKeyValue>
    lateinit var destinationAccountBtmSheet: BottomSheetItemSelectorLayout<AccountPresentation>
    lateinit var statementBtmSheet: BottomSheetItemSelectorLayout<YesOrNoAnswer>
    /**
     * The first option carries true and the second false. The chosen option's value is sent as the
     * statement flag in SubmitClosing.
     */
    private val statementOptions = listOf(
        YesOrNoAnswer("بله", true),
        YesOrNoAnswer("خیر", false)
    )

    /**
     * Passed as the success modal's onResult callback, so it runs when that modal closes.
     */
    private fun navigateOnBackPressed(confirmed: Boolean) {
        when (navArgs.destination) {
            ClosingAccountOnBackPressedDestination.SelectAccount -> {
                findNavController().navigate(ClosingAccountDirections.toSelectAccount())
            }
            ClosingAccountOnBackPressedDestination.AccountList -> {
                findNavController().navigate(ClosingAccountDirections.toAccountList())
            }
        }
    }

    private fun observerViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ClosingAccountEvent.Error -> {
                // retry is nullable, so only an explicit true offers a retry. Null or false just
                // shows the message.
                if (viewEvent.retry == true) {
                    showModalError(viewEvent.message) {
                        // The retry path sends ConfirmClosing with only the account number, not
                        // the user's selections.
                        submitAccountClosing()
                    }
                } else
                    showErrorMessage(viewEvent.message)
            }
            is ViewEvent.Success -> {
                // The cast expects every Success event here to carry a
                // CloseAccountSuccessfulResponse; any other payload throws ClassCastException.
                val response = viewEvent.data as CloseAccountSuccessfulResponse
                // Only a modal response leads away from the screen. A non-modal one is shown as a
                // message and the user stays.
                if (response.modal) {
                    DialogModel.show(ModalMessageDialog(message = response.message, onResult = ::navigateOnBackPressed),
                        parentFragmentManager)
                } else {
                    showErrorMessage(response.message)
                }
            }
        }
    }

    private fun submitAccountClosing() {
        viewModel.onAction(ClosingAccountAction.ConfirmClosing(navArgs.account.accountNo))
    }

    private fun observerViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ClosingAccountState.Ready -> hideWaitDialog()
             is ClosingAccountState.AccountsWithDetails -> {
                 showHeaders(viewState.details.headers)
                 // Only an exact "0" disables the destination selector. For example, "0" disables
                 // it, so validation skips it and SubmitClosing gets a null destination, while
                 // "1,000" keeps it enabled and required. Here the balance comes from the view
                 // model's details; in the Accounts state it comes from the navigation arguments.
                 setupDestinationAccounts(viewState.accounts, enabled = viewState.details.balance != "0")
             }
            is ClosingAccountState.Accounts -> setupDestinationAccounts(viewState.accounts, enabled = navArgs.balance != "0")
            else -> {}
        }
    }

    private fun onCloseClicked(view: View) {
        // The confirmation dialog appears only when validation passes, and the request is sent
        // only on yes.
        if (validateSelections()) {
            val accountClosingDialog = DialogQuestion(
                titleTextRes = StringIds.account_closing,
                messageRes = StringIds.are_you_sure_for_this,
                onYesResponse = {
                    submitClosingRequest()
                }
            )
            DialogModel.show(accountClosingDialog, parentFragmentManager)
        }
    }

    private fun submitClosingRequest() {
        viewModel.onAction(
            ClosingAccountAction.SubmitClosing(
                navArgs.account.accountNo,
                destinationAccountBtmSheet.selectedItem?.accountNo,
                reasonsBtmSheet.selectedItem!!.key,
                statementBtmSheet.selectedItem!!.value
            )
        )
    }

    fun setupDestinationAccounts(accounts: List<AccountPresentation>, enabled: Boolean) {
        // Runs on each accounts state, so the same view is reassigned and its items and enabled
        // flag are replaced.
        destinationAccountBtmSheet = binding.destinationAccountSelector as BottomSheetItemSelectorLayout<AccountPresentation>
        destinationAccountBtmSheet.apply {
            attachToFragment(this@ClosingAccountFragment)
            enableSearch = false
            setItems(accounts)
            setHint(StringIds.select_destination, true)
            isEnabled = enabled
        }
    }

    fun showHeaders(headerInfo: List<KeyValue>) {
        // Clearing first makes the second call, from the details state, replace the rows drawn
        // from the navigation arguments instead of appending to them.
        binding.headersContainer.removeAllViews()
        headerInfo.forEach {
            // binding.root is passed only for layout params with attachToRoot false; the row is
            // then added to headersContainer.
            LayoutInflater.from(requireContext()).inflate(R.layout.closing_account_header_row, binding.root, false).apply {
                findViewById<android.widget.TextView>(R.id.tvKey).text = it.key
                findViewById<android.widget.TextView>(R.id.tvValue).text = it.formattedNumber
            }.also(binding.headersContainer::addView)
        }
    }

    fun setupReasons() {
        reasonsBtmSheet = binding.reasonsSelector as BottomSheetItemSelectorLayout<ReasonKeyValue>
        reasonsBtmSheet.apply {
            attachToFragment(this@ClosingAccountFragment)
            enableSearch = false
            setItems(navArgs.reasons.toList())
            setHint(StringIds.select_reason, true)
        }
    }

    fun setupStatementOptions() {
        statementBtmSheet = binding.statementSelector as BottomSheetItemSelectorLayout<YesOrNoAnswer>
        statementBtmSheet.apply {
            attachToFragment(this@ClosingAccountFragment)
            enableSearch = false
            setItems(statementOptions)
            setHint(StringIds.choose_statement_status, true)
        }
    }

    fun validateSelections(): Boolean {
        var validated = true
        // Each empty selector gets its own error, so all missing choices show at once.
        if (!reasonsBtmSheet.hasSelection()){
            reasonsBtmSheet.setError(getString(ErrorIds.no_selection_template, getString(StringIds.reason)))
            validated = false
        }
        // The destination account is only required while its selector is enabled
        if (destinationAccountBtmSheet.isEnabled && !destinationAccountBtmSheet.hasSelection()){
            destinationAccountBtmSheet.setError(getString(ErrorIds.no_selection_template, getString(StringIds.destination_account)))
            validated = false
        }
        if (!statementBtmSheet.hasSelection()) {
            statementBtmSheet.setError(getString(ErrorIds.no_selection_template, getString(StringIds.choose_statement_status)))
            // This early return comes after the last check, so every error has already been set.
            return false
        }
        return validated
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(requireView(), StringIds.account_closing)
        viewModel.observe(viewLifecycleOwner, ::observerViewState, ::observerViewEvent)
        // The destination selector is not built here; that happens only when a later Accounts or
        // AccountsWithDetails state arrives.
        viewModel.onAction(ClosingAccountAction.PichakActionNavigator(navArgs.account.accountNo))
        showHeaders(navArgs.headers.toList())
        setupReasons()
        setupStatementOptions()
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.accountInfoText.text = getString(StringIds.closing_account_info, navArgs.account.depositType.nameInPersian)
        // SRC_ATOP tints only the indicator's drawn pixels with the account colour, so its shape
        // is kept.
        binding.colorIndicator.setColorFilter(navArgs.account.parsedColor, PorterDuff.Mode.SRC_ATOP)
    }
}
