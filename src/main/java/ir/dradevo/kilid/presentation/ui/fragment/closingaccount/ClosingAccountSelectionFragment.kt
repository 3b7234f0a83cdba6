/*
 * Lets the user pick one account from a bottom-sheet selector and submit it for closing. The
 * confirm button sends the chosen account number to ClosingAccountViewModel. Its states show or
 * hide the wait dialog, and its events either report an error or navigate to the closing screen
 * with the validation data. onViewCreated subscribes to the view model first, then builds the
 * selector and the click handler, and finally restores any account confirmed before the view was
 * recreated.
 */
package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout
import ir.dradevo.kilid.databinding.FragmentClosingAccountSelectionBinding
import ir.dradevo.kilid.model.ClosingAccountOnBackPressedDestination
import ir.dradevo.kilid.presentation.ui.fragment.closingaccount.ClosingAccountViewModel
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.viewBinding
import unnamed.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClosingAccountSelectionFragment :  BaseFragment(R.layout.fragment_closing_account_selection) {
    val binding by viewBinding(FragmentClosingAccountSelectionBinding::bind)
    val viewModel: ClosingAccountViewModel by viewModel()
    private val directionsFactory: ClosingAccountSelectionFragmentDirections.Companion =
        ClosingAccountSelectionFragmentDirections

    /**
     * Assigned in setupAccountSelector, so it must be set before onConfirmClicked or
     * retryAccountSheet runs.
     */
    lateinit var accountsBtmSheet: BottomSheetItemSelectorLayout<AccountPresentation>
    /**
     * Set only by the selector callback in applySelectedAccount, and passed as sourceAccount when
     * navigating.
     */
    lateinit var accountPresentation: AccountPresentation
    /**
     * Set on confirm and kept as a fragment field, so onViewCreated can put the selection back
     * after the view is rebuilt.
     */
    private var selectedAccount: AccountPresentation? = null

    private fun observeViewEvent(event: ViewEvent) {
        when (event) {
            is ClosingAccountEvent.Error -> {
                hideWaitDialog()

                // With retry true, the modal's callback clears the selection so the user picks
                // again; otherwise only a message is shown.
                when (event.retry) {
                    true -> showModalError(message = event.message, callback = ::retryAccountSheet)
                    else -> showErrorMessage(event.message)
                }
            }
            is ClosingAccountEvent.ValidationSuccess -> {
                // The cast expects ValidationSuccess to carry a CloseDepositValidationModel; any
                // other model throws ClassCastException.
                val model = event.model as CloseDepositValidationModel
                // Header and reason lists become arrays because the navigation arguments are typed
                // as arrays.
                findNavController().navigate(
                    directionsFactory.actionClosingAccountSelectionFragmentToClosingAccountFragment(
                        headerInfo = model.headers.toTypedArray(),
                        reasons = model.reasons.toTypedArray(),
                        balance = model.balance,
                        sourceAccount = accountPresentation,
                        destination = ClosingAccountOnBackPressedDestination.SelectAccount
                    )
                )
            }
            else -> hideWaitDialog()
        }
    }

    fun retryAccountSheet() {
        accountsBtmSheet.clearSelectedItem()
    }

    /**
     * Only Loading shows the wait dialog; every other state hides it.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Idle -> hideWaitDialog()
            else -> hideWaitDialog()
        }
    }

    private fun applySelectedAccount(selectedAccount: AccountPresentation) {
        // Picking an account locks the input and clears any error that showNoSelectionError left
        // on it.
        binding.accountSelector.bottomSheetInputLayout.apply {
            isEnabled = false
            error = null
            isErrorEnabled = false
        }
        accountPresentation = selectedAccount
    }

    private fun setupConfirmClick() {
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View) {
        // A null selectedItem means nothing was picked, so the error is shown and the view model
        // is not called.
        when (val selected: AccountPresentation? = accountsBtmSheet.selectedItem) {
            null -> showNoSelectionError()
            else -> {
                selectedAccount = selected
                viewModel.confirmAccount(selected.accountNo)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setupAccountSelector() {
        // This unchecked cast relies on the layout's accountSelector view holding
        // AccountPresentation items.
        accountsBtmSheet = binding.accountSelector as BottomSheetItemSelectorLayout<AccountPresentation>
        accountsBtmSheet.also({
            it.attachToFragment(this@ClosingAccountSelectionFragment) { account -> applySelectedAccount(account as AccountPresentation) }
        }).also {
            it.setHint(R.string.select_account, false)
            it.enableSearch = false
        }.also {
            // The items are read from viewModel.accounts once, each time the view is set up.
            it.setItems(viewModel.accounts)
            it.isEnabled = true
        }
    }

    fun showNoSelectionError() {

        // Re-enables the input so the user can open it, and paints the text and box stroke in
        // R.color.error_message.
        binding.accountSelector.bottomSheetInputLayout.apply {
            isEnabled = true
            setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.error_message)))
            setBoxStrokeErrorColor(ColorStateList.valueOf(resources.getColor(R.color.error_message)))
            error = getString(R.string.no_selection_template, getString(StringIds.account))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, StringIds.account_closing)
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeViewEvent)
        setupAccountSelector()
        setupConfirmClick()
        // Only runs if an account was confirmed earlier in this fragment instance.
        selectedAccount?.let { accountsBtmSheet.setSelectedItem(it) }
    }
}
