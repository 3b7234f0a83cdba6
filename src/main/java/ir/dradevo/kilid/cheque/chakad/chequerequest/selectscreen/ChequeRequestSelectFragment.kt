/*
 * Hosts the cheque request screen, where the user picks an account and a sheet count and then
 * confirms. On view creation it subscribes to the view model, restores any choices the view model
 * already holds, and wires the listeners. A successful roles response fills the deposit and
 * sheet-count lists, which are passed to a shared bottom sheet through navigation arguments. The
 * bottom sheet's choices come back as fragment results keyed by list type. They update the view
 * model, the button labels and two flags, and confirm is enabled once both flags are true.
 */
package ir.dradevo.kilid.cheque.chakad.chequerequest.selectscreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.DepositCheque
import ir.dradevo.kilid.common.domain.model.GetRolesResponse
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.toSelectionDeposits
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.cheque.databinding.FragmentChequeRequestSelectBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChequeRequestSelectViewModel
import unnamed.observe
import unnamed.viewBinding

@SuppressLint("SetTextI18n")
class ChequeRequestSelectFragment() : BaseFragment(R.layout.fragment_cheque_request_select) {

    /**
     * Binds the fragment's own layout through the viewBinding delegate.
     */
    private val binding by viewBinding(FragmentChequeRequestSelectBinding::bind)

    private val navigator = ChequeRequestNavigator

    /**
     * Set by restoreSelections or the account result listener, and read by updateConfirmButton.
     */
    private var hasAccount: Boolean = false

    private var hasSheets: Boolean = false

    /**
     * Passed to the navigator on confirm as the chosen sheet count.
     */
    private var sheetCountsSelected : String? = null

    /**
     * Empty until a Success state delivers roles, so the account sheet shows no entries before
     * that.
     */
    private var deposits: List<DepositCheque> = mutableListOf()

    private var sheetCounts: List<String> = mutableListOf()

    /**
     * Set only by the account result listener; on confirm it takes precedence over the lookup by
     * saved number.
     */
    private var selectedDeposit : DepositCheque? = null

    private val viewModel by viewModel<ChequeRequestSelectViewModel>()

    /**
     * Clears both flags, then sets each one only if the view model returns a value for it, so the
     * labels and flags match what the view model holds.
     */
    private fun restoreSelections() {
        hasAccount = false
        hasSheets = false
        binding.apply {
            viewModel.getSelectedAccount()?.let {
                AccountSelectionBtn.text = "\u062c\u0627\u0631\u06cc - $it"
                hasAccount = true
            }
            viewModel.getSelectedSheetCount()?.let {
                SheetsNumberBtn.text = "$it \u0628\u0631\u06af\u06cc"
                sheetCountsSelected = it
                hasSheets = true
            }
            updateConfirmButton()
        }
    }

    /**
     * Only turns the button on; it is enabled once both an account and a sheet count are chosen.
     */
    private fun updateConfirmButton() {
        if (hasAccount && hasSheets) {
            binding.ConfirmBtn.isEnabled = true
        }
    }

    /**
     * A null field in the response leaves the matching list as it was.
     */
    private fun applyRoles(results : GetRolesResponse) {
        results.deposits?.let { deposits = it.toMutableList() }
        results.sheetCount?.let { sheetCounts = it }
    }

    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> {
                showWaitDialog()
            }

            is ViewState.Success<*> -> {
                hideWaitDialog()
                // Expects Success data to be a GetRolesResponse; any other payload makes this cast
                // throw.
                val response = viewState.data as GetRolesResponse
                applyRoles(response)
            }

            else -> hideWaitDialog()
        }
    }

    private fun observeViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(viewEvent)
            }
            else -> hideWaitDialog()
        }
    }

    private fun setupListeners() {
        binding.apply {

            // The listType value matches the result key registered below, which is how the chosen
            // account gets back to this fragment.
            AccountSelectionBtn.setOnClickListener {
                findNavController().navigate(
                    R.id.action_chequeRequestFragment_to_bottomSheetSelectItem,
                    bundleOf(
                        "title" to "\u062d\u0633\u0627\u0628\u200c\u0647\u0627",
                        "listType" to "SELECT_ACCOUNT",
                        "deposits" to toSelectionDeposits(deposits),
                        "sheetCount" to null
                    )
                )
            }

            // Sends sheetCounts with null deposits, mirroring the account sheet's arguments.
            SheetsNumberBtn.setOnClickListener {
                findNavController().navigate(
                    R.id.action_chequeRequestFragment_to_bottomSheetSelectItem,
                    bundleOf(
                        "title" to "\u062a\u0639\u062f\u0627\u062f \u0628\u0631\u06af\u0647\u200c\u0647\u0627\u06cc \u062f\u0633\u062a\u0647 \u0686\u06a9",
                        "listType" to "SHEETS_NUMBER",
                        "deposits" to null,
                        "sheetCount" to sheetCounts
                    )
                )
            }

            // Falls back to finding the deposit whose number equals the view model's saved
            // account, which covers a restored selection with no selectedDeposit; find gives null
            // when nothing matches.
            ConfirmBtn.setOnClickListener {
                findNavController().navigate(navigator.actionToChequeRequest(
                    sheetCountsSelected!!,
                    selectedDeposit ?: deposits.find { it.number == viewModel.getSelectedAccount() }
                ))
            }

            // The request key is also the bundle key, so the parcelable is read back under the
            // same key.
            setFragmentResultListener("SELECT_ACCOUNT") { requestKey, bundle ->
                val account = bundle.getParcelable<AccountSelectionDeposit>(requestKey)
                if (account != null) {
                    viewModel.setAccount(account.number)
                }
                AccountSelectionBtn.text = "\u062c\u0627\u0631\u06cc - ${account?.number}"
                if (account != null) {
                    // Copies the five account fields into the DepositCheque shape the navigator
                    // takes.
                    selectedDeposit = DepositCheque(
                        account.number,
                        account.permissions,
                        account.name,
                        account.type,
                        account.cif
                    )
                }
                hasAccount = true
                updateConfirmButton()
            }

            setFragmentResultListener("SHEETS_NUMBER") { requestKey, bundle ->
                val selectedSheets = bundle.getString(requestKey, "")
                viewModel.setSheets(selectedSheets)
                SheetsNumberBtn.text = "$selectedSheets \u0628\u0631\u06af\u06cc"
                sheetCountsSelected = selectedSheets
                hasSheets = true
                updateConfirmButton()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.cheque_request_header_title)
        // Ties state and event callbacks to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.observe(
            viewLifecycleOwner,
            ::observeViewState,
            ::observeViewEvent
        )
        restoreSelections()
        setupListeners()

    }
}
