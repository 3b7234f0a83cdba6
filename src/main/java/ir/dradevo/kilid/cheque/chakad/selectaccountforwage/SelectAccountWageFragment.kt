/*
 * Lets the user pick an account, optionally fetch its balance, and then navigate on with that
 * account to pay the digital certificate wage shown on screen. The account choice comes back from
 * a bottom sheet as a fragment result under SELECT_DEPOSIT_INTEREST_RESULT_TAG. The balance is
 * requested from ChakadViewModel as an intent and returns as a BalanceResult event. The chosen
 * account and its last balance are kept in fields, so onViewCreated can rebuild the screen when
 * the view is recreated.
 */
package ir.dradevo.kilid.cheque.chakad.selectaccountforwage

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.Balance
import ir.dradevo.kilid.common.presentation.OpenAccountItemSelectorBottomSheetDialog
import ir.dradevo.kilid.common.view.base.BaseFragment

import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AmountFormatter
import unnamed.ChakadEvent
import unnamed.ChakadIntent
import unnamed.ChakadViewModel
import ir.dradevo.kilid.R as CommonR
import unnamed.FragmentSelectAccountForWageBinding
import unnamed.R
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hide
import unnamed.observe
import unnamed.show
import unnamed.viewBinding

class SelectAccountWageFragment :
    BaseFragment(R.layout.fragment_select_account_for_wage) {
    private val binding by viewBinding(FragmentSelectAccountForWageBinding::bind)
    private val viewModel: ChakadViewModel by viewModel()
    private var selectedAccount: AccountPresentation? = null
    /**
     * Cleared on every new pick, so a balance fetched for an earlier account is not shown after a
     * new one is chosen.
     */
    private var balanceResult: ArrayList<Balance>? = null

    private val directions =
        SelectAccountWageFragmentDirections

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.digital_cert)

        initDefaultState()
        setupListeners()
        setupCheckBalanceClick()
        setupSelectAccountClick()

        viewModel.observe(
            viewLifecycleOwner,
            ::observeViewState,
            ::observeViewEvent,
        )

        // Restore the previously selected account (and its balance) when the view is recreated
        if (selectedAccount != null && balanceResult != null && selectedAccount != null) {
            // With a saved balance, the balance panel is shown and submit is enabled directly, and
            // the check button stays hidden because showBalance hides it.
            showBalance(balanceResult!!)
            binding.accountTxt.text = selectedAccount.toString()
            binding.submitBtn.apply {
                isEnabled = true
                setBackgroundColor(requireContext().getColor(R.color.accent_color))
            }
        } else if (selectedAccount != null) {
            binding.accountTxt.text = selectedAccount.toString()
            // Without a saved balance, both buttons are enabled again and the check button is
            // shown again.
            showSelectedAccount(selectedAccount!!)
        }
    }

    private fun setupSelectAccountClick() {
        binding.submitBtn.setOnClickListener {
            // With no selection, "0" is sent as the account number.
            val accountNo = selectedAccount?.accountNo ?: "0"
            findNavController().navigate(directions.toAccountBalance(accountNo))
        }
    }

    private fun setupCheckBalanceClick() {
        binding.checkBalanceBtn.setOnClickListener {
            // The wait dialog is closed by a non-loading state, by an error event, or by
            // showBalance. A missing national ID or account number is sent as an empty string.
            showWaitDialog()
            viewModel.sendIntent(
                ChakadIntent.GetBalance(UserInfo.nationalId.orEmpty(), listOf(selectedAccount?.accountNo.orEmpty())),
            )
        }
    }

    /**
     * Both buttons stay grey and disabled until an account is picked. The wage falls back to "0"
     * when UserInfo has none.
     */
    private fun initDefaultState() {
        binding.checkBalanceBtn.apply {
            isEnabled = false
            setTextColor(requireContext().getColor(R.color.grey_400))
            setStrokeColorResource(R.color.grey_400)
        }
        binding.submitBtn.apply {
            isEnabled = false
            setBackgroundColor(requireContext().getColor(R.color.grey_400))
        }
        binding.wageTxt.text = getString(R.string.namad_wage, AmountFormatter.formatAmount(UserInfo.digitalCertificateWage ?: "0"))
    }

    /**
     * Runs on each pick and on restore without a balance. It hides any earlier balance panel and
     * resets balanceResult, so a new account needs a fresh check.
     */
    private fun showSelectedAccount(availableAccount: AccountPresentation) {
        binding.accountTxt.text = availableAccount.toString()

        binding.accountBalanceLnr.hide()

        binding.checkBalanceBtn.show()

        binding.checkBalanceBtn.apply {
            isEnabled = true
            setTextColor(requireContext().getColor(R.color.primary_color))
            setStrokeColorResource(R.color.primary_color)
        }
        binding.submitBtn.apply {
            isEnabled = true
            setBackgroundColor(requireContext().getColor(R.color.accent_color))
        }
        selectedAccount = availableAccount
        balanceResult = null
    }

    private fun observeViewState(viewState: ViewState) {
        if (viewState is ViewState.Loading) {
            showWaitDialog()
        } else {
            hideWaitDialog()
        }
    }

    private fun observeViewEvent(viewEvent: ViewEvent) {
        if (viewEvent is ViewEvent.Error) {
            hideWaitDialog()
            showErrorMessage(viewEvent)
        } else if (viewEvent is ChakadEvent.BalanceResult) {
            showBalance(viewEvent.balances)
        }
    }

    /**
     * Saves the list for restore and swaps the check button for the balance panel.
     */
    private fun showBalance(result: ArrayList<Balance>) {
        hideWaitDialog()
        balanceResult = result
        binding.checkBalanceBtn.hide()
        binding.accountBalanceLnr.show()

        // Only the first entry is shown. A null or empty balance is formatted as "0".
        val balance = AmountFormatter.formatAmount(if (result[0]?.balance.orEmpty().isEmpty()) "0" else result[0]?.balance)
        binding.balanceTxt.text = getString(CommonR.string.amount_balance, balance)
        binding.accountAliasTxt.text = selectedAccount?.alias.orEmpty()
    }

    private fun setupListeners() {
        // The sheet lists whatever getAccounts() returns at click time and gets the shared request
        // key.
        binding.accountTxt.setOnClickListener { view ->
            OpenAccountItemSelectorBottomSheetDialog.create(
                items =
                    viewModel
                        .getAccounts(),
                requestKey = SELECT_DEPOSIT_INTEREST_RESULT_TAG,
                title = getString(R.string.accounts),
                alignment = Gravity.START,
            ).show(parentFragmentManager, null)
        }

        // This extension registers on parentFragmentManager, the same manager the sheet is shown
        // on, so a result under the key reaches here. The cast expects the bundle to hold an
        // AccountPresentation.
        setFragmentResultListener(
            SELECT_DEPOSIT_INTEREST_RESULT_TAG,
        ) { _, bundle ->
            showSelectedAccount(
                OpenAccountItemSelectorBottomSheetDialog.getItemFromBundle<AccountPresentation>(
                    bundle = bundle,
                ) as AccountPresentation,
            )
        }
    }

    companion object {
        const val SELECT_DEPOSIT_INTEREST_RESULT_TAG = "SELECT_DEPOSIT_INTEREST_RESULT_TAG"
    }
}
