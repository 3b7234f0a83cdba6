/*
 * Lets the user pick one of their accounts, plus a date range in the transferred-cheque case, and
 * then either opens the cheque inquiry screen with that account or asks a remote service for
 * deposited cheques. onCreate reads the id, title and an optional fixed account from the
 * navigation arguments. onViewCreated loads accounts, leaves the screen if none fit, and wires the
 * bottom-sheet selector, the date fields and the submit button. Three flags (accountSelected,
 * fromDateSet, toDateSet) are set by the selector, date and setup code and checked by
 * onSubmitClick. For transfers this fragment is the request callback, so onSuccess or onError
 * return here, and the returned call is kept so it can be cancelled.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout
import ir.dradevo.kilid.model.kept.DepositedCheques

import org.koin.android.ext.android.inject

import retrofit2.Call

import unnamed.AccountRepository
import unnamed.AccountSelectionFragmentArgs
import unnamed.ChequeService
import unnamed.ColorIds
import unnamed.DepositOwnerCallback
import unnamed.FragmentAccountSelectionBinding
import unnamed.NavigationIds
import unnamed.SnackbarHelper
import unnamed.StringIds
import unnamed.gone
import unnamed.visible

class AccountSelectionFragment : BaseFragment(), DepositOwnerCallback<Any?> {

    /**
     * Assigned by selectAccount or, when a fixed account was passed, by setupSelection; read when
     * building navigation bundles and the transfer request.
     */
    private lateinit var accountPresentation: AccountPresentation
    /**
     * Compared against "CHEQUE_TRANSFERRED", "CHEQUE_STATUS", "CHEQUE_REMINDER" and
     * "CHEQUE_INQUIRY" to choose the offered accounts, whether the date fields show, and what
     * submit does.
     */
    private lateinit var id: String
    private var titleRes: Int = 0
    /**
     * When non-null, setupSelection locks the selector to this single account and marks it
     * selected.
     */
    private var account: Account? = null
    private var accountSelected = false
    /**
     * The emptiness check in loadAccounts is made on this list, not on currentAccounts.
     */
    private var availableAccounts: MutableList<AccountPresentation> = mutableListOf()
    private val currentAccounts: MutableList<AccountPresentation> = mutableListOf()

    /**
     * Set by the date field callbacks, and forced to true by setupSelection when the date fields
     * are hidden, so the submit check passes without dates.
     */
    private var fromDateSet = false
    private var toDateSet = false
    val args: AccountSelectionFragmentArgs by navArgs()

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentAccountSelectionBinding? = null
    val binding: FragmentAccountSelectionBinding get() = _binding!!
    lateinit var types: BottomSheetItemSelectorLayout<AccountPresentation>
    private val accountDataSource: AccountRepository by inject()
    val transferService: ChequeService by inject()
    /**
     * Holds the last getDepositedCheques call so a repeat request or onDestroy can cancel it.
     */
    private var pendingCall: Call<*>? = null

    val navArgsFactory = AccountSelectionFragmentDirections

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            id = args.id
            titleRes = args.title
            account = args.account
        }
    }
    /**
     * Builds both lists in one pass. Example: accounts [current, loan, one of another type] gives
     * two entries in availableAccounts and one in currentAccounts. A current account passes both
     * filters and is mapped twice, once for each list, while loan accounts enter neither.
     */
    fun loadAccounts() {
        if (availableAccounts.isEmpty()) {
            val accounts = accountDataSource.getAccounts()

            accounts.forEach { account ->
                // Filter for available accounts (excluding Loan)
                if (account.type != Account.AccountType.TYPE_LOAN) {
                    val availableAccount =
                        account.mapToPresentationModel(AccountPresentation.TypeShow.ACCOUNT_ALIAS_NAME)
                    availableAccounts.add(availableAccount)
                }

                // Filter for current accounts
                if (account.type == Account.AccountType.TYPE_CURRENT) {
                    val currentAccount =
                        account.mapToPresentationModel(AccountPresentation.TypeShow.ACCOUNT_ALIAS_NAME)
                    currentAccounts.add(currentAccount)
                }

            }
        }
    }
    /**
     * Shows an error snackbar and returns false when there is no non-loan account; onViewCreated
     * then pops the back stack.
     */
    fun validateAvailableAccounts(): Boolean {
        if (availableAccounts.isEmpty()) {
            SnackbarHelper.show(
                requireView(),
                ColorIds.white,
                ColorIds.error_message,
                -1,
                "حسابی وجود ندارد"
            )
            return false
        }
        return true
    }
    /**
     * Same as validateAvailableAccounts, but for the list of current accounts used by the status
     * and reminder flows.
     */
    fun validateCurrentAccounts(): Boolean {
        if (currentAccounts.isEmpty()) {
            SnackbarHelper.show(
                requireView(),
                ColorIds.white,
                ColorIds.error_message,
                -1,
                "حساب جاری وجود ندارد"
            )
            return false
        }
        return true
    }
    /**
     * Accounts must be loaded before validation and before setupSelection hands a list to the
     * selector. popBackStack does not return from this method, so the remaining setup still runs
     * on the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, titleRes)

        // Load the user's accounts
        loadAccounts()

        // Leave the screen when there is no suitable account for the selected cheque type
        when (id) {
            "CHEQUE_TRANSFERRED" -> {
                if (!validateAvailableAccounts()) {
                    findNavController().popBackStack()
                }
            }

            "CHEQUE_STATUS", "CHEQUE_REMINDER" -> {
                if (!validateCurrentAccounts()) {
                    findNavController().popBackStack()
                }
            }
        }

        // Set up the account selector UI
        types = binding.accountSelector as BottomSheetItemSelectorLayout<AccountPresentation>
        // The selector reports the picked item through this lambda, which casts it and passes it
        // to selectAccount.
        types.attachToFragment(this) { availableAccount ->
            selectAccount(availableAccount as AccountPresentation)
        }

        types.setHint(StringIds.select_account_hint, false)
        types.enableSearch = false

        // Must come after types is assigned, because setupSelection fills and enables the selector
        // through it.
        setupSelection(id)

        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

        // With a fixed account and hidden date fields all three flags are already true here, so
        // the button is enabled at once.
        updateSubmitButton()
    }
    /**
     * Locks the input layout after a pick, clears any earlier "select account" error, stores the
     * choice and rechecks the submit button.
     */
    private fun selectAccount(availableAccount: AccountPresentation) {
        binding.accountSelector.bottomSheetInputLayout.setEnabled(false)
        binding.accountSelector.bottomSheetInputLayout.setError(null)
        binding.accountSelector.bottomSheetInputLayout.setErrorEnabled(false)
        accountPresentation = availableAccount
        accountSelected = true
        updateSubmitButton()
    }
    /**
     * Callback from the from-date field; the flag takes the passed value, so false clears it.
     */
    fun fromDateSelected(setDate: Boolean) {
        fromDateSet = setDate
        binding.fromDate.setError(null)
        binding.fromDate.setErrorEnabled(false)
        updateSubmitButton()
    }
    fun toDateSelected(setDate: Boolean) {
        toDateSet = setDate
        binding.toDate.setError(null)
        binding.toDate.setErrorEnabled(false)
        updateSubmitButton()
    }
    /**
     * Cancels the previous call if it has run, calls invokeHostAction, then requests deposited
     * cheques for the selected account number. The fragment is passed as the callback, and the
     * returned call is kept in pendingCall.
     */
    fun requestTransfer() {
        val call = pendingCall
        if (call != null && call.isExecuted) {
            call.cancel()
        }

        invokeHostAction()

        (if (AppConfig.getInstance().isDateFilterEnabled()) {
            transferService.getDepositedCheques(
                accountPresentation.accountNo,
                0,
                binding.fromDate.formattedText,
                binding.toDate.formattedText,
                this
            )
        } else {
            transferService.getDepositedCheques(
                accountPresentation.accountNo,
                0,
                null,
                null,
                this
            )
        }).also { pendingCall = it }
    }
    /**
     * Clears errors only on fields that are now satisfied; the unsatisfied ones are marked again
     * in onSubmitClick's else branch.
     */
    fun clearErrors() {
        if (accountSelected) {
            binding.accountSelector.bottomSheetInputLayout.setError(null)
            binding.accountSelector.bottomSheetInputLayout.setErrorEnabled(false)
        }
        if (fromDateSet) {
            binding.fromDate.setError(null)
            binding.fromDate.setErrorEnabled(false)
        }
        if (toDateSet) {
            binding.toDate.setError(null)
            binding.toDate.setErrorEnabled(false)
        }
    }
    /**
     * Acts only when an account and both dates are set, which for hidden date fields means only
     * the account. Otherwise it marks each missing field.
     */
    private fun onSubmitClick(view: View) {
        clearErrors()
        if (accountSelected && fromDateSet && toDateSet) {
            when (id) {
                "CHEQUE_INQUIRY" -> {
                    // This id only shows a toast and does not navigate.
                    Toast.makeText(context, "Go to CHEQUE_INQUIRY fragment.", Toast.LENGTH_SHORT).show()
                }
                "CHEQUE_REMINDER" -> {
                    // The inquiry screen gets the entity form of the account, the id and the title
                    // resource under these keys; the status branch differs only in the id.
                    val bundle = bundleOf(
                        "ACCOUNT_TAG" to accountPresentation.mapToEntityModel(),
                        "ID_TAG" to "CHEQUE_REMINDER",
                        "TITLE_TAG" to titleRes
                    )
                    findNavController().navigate(
                        NavigationIds.action_accountSelectionFragment_to_chequeInquiryFragment,
                        bundle
                    )
                }
                "CHEQUE_STATUS" -> {
                    val bundle = bundleOf(
                        "ACCOUNT_TAG" to accountPresentation.mapToEntityModel(),
                        "ID_TAG" to "CHEQUE_STATUS",
                        "TITLE_TAG" to titleRes
                    )
                    findNavController().navigate(
                        NavigationIds.action_accountSelectionFragment_to_chequeInquiryFragment,
                        bundle
                    )
                }
                "CHEQUE_TRANSFERRED" -> {
                    // The result comes back through onSuccess or onError.
                    requestTransfer()
                }
            }
        } else {
            if (!accountSelected) {
                // Re-enables the selector so the user can pick, then shows the error text and box
                // stroke in the error colour.
                binding.accountSelector.bottomSheetInputLayout.setEnabled(true)
                binding.accountSelector.bottomSheetInputLayout.setErrorTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(ColorIds.error_message)
                    )
                )
                binding.accountSelector.bottomSheetInputLayout.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        resources.getColor(ColorIds.error_message)
                    )
                )
                binding.accountSelector.bottomSheetInputLayout.setError("حساب را انتخاب کنید")
            }
            if (!fromDateSet) {
                binding.fromDate.setErrorTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(ColorIds.error_message)
                    )
                )
                binding.fromDate.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        resources.getColor(ColorIds.error_message)
                    )
                )
                binding.fromDate.setError("تاریخ را انتخاب کنید")
            }
            if (!toDateSet) {
                binding.toDate.setErrorTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(ColorIds.error_message)
                    )
                )
                binding.toDate.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        resources.getColor(ColorIds.error_message)
                    )
                )
                binding.toDate.setError("تاریخ را انتخاب کنید")
            }
        }
    }
    /**
     * Chooses between a fixed single account and a selectable list, then shows or hides the date
     * fields for chequeType.
     */
    fun setupSelection(chequeType: String) {
        if (account != null) {
            // A single-item list with index 0 selected and the selector disabled leaves the user
            // no other choice.
            accountPresentation = account!!.mapToPresentationModel(AccountPresentation.TypeShow.ACCOUNT_ALIAS_NAME)
            types.setItems(listOf(accountPresentation))
            types.selectedItemIndex = 0
            types.setEnabled(false)
            binding.accountSelector.bottomSheetInputLayout.startIconDrawable = null
            binding.accountLabel.text = getString(StringIds.depositNumber)
            accountSelected = true
        } else {
            // "CHEQUE_TRANSFERRED" offers every non-loan account; every other id offers only
            // current accounts.
            types.setItems(if (chequeType == "CHEQUE_TRANSFERRED") availableAccounts else currentAccounts)
            types.setEnabled(true)
        }

        // Dates are shown only for the transferred flow with the date filter enabled; each field
        // reports back through its callback and opens its dialog via parentFragmentManager.
        if (chequeType == "CHEQUE_TRANSFERRED" && AppConfig.getInstance().isDateFilterEnabled()) {
            binding.fromDate.callBack = ::fromDateSelected
            binding.fromDate.visible()
            binding.fromDate.fragmentManager = parentFragmentManager
            binding.fromDate.dateDialogTitleRes = StringIds.from_date

            binding.toDate.callBack = ::toDateSelected
            binding.toDate.visible()
            binding.toDate.fragmentManager = parentFragmentManager
            binding.toDate.dateDialogTitleRes = StringIds.to_date
        } else {
            binding.fromDate.gone()
            binding.toDate.gone()
            // With the fields hidden, these flags are set so the submit check does not wait for
            // dates.
            fromDateSet = true
            toDateSet = true
        }
    }
    /**
     * Returns early when the view is not ready; otherwise notifies the host first and then lets
     * BaseFragment handle the error.
     */
    override fun handleError(error: ResponseError?) {
        if (!isViewReady()) return

        notifyHostIfViewReady()

        super.handleError(error)
    }

    override fun onError(error: ResponseError) = handleError(error)

    /**
     * The cast throws a ClassCastException if the service returns any other type.
     */
    override fun onSuccess(result: Any?) {
        onChequesLoaded(result as DepositedCheques)
    }

    fun onChequesLoaded(result: DepositedCheques) {
        if (!isViewReady()) {
            return
        }

        notifyHostIfViewReady()

        // Any non-zero count opens the deposited-cheques screen with the account, title and
        // result; zero shows a "not found" message and stays on this screen.
        if (result.count != 0) {
            findNavController().navigate(
                navArgsFactory.actionToDepositedChequesFragment(
                    accountPresentation.mapToEntityModel(),
                    titleRes, result
                )
            )
        } else {
            showSuccessMessage(getString(
                StringIds.transferred_cheque_not_found
            ))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept after onDestroyView.
        _binding = null
    }

    override fun onDestroy() {
        // Same cancel check as requestTransfer, so a pending request is cancelled when the
        // fragment is destroyed.
        val call = pendingCall
        if (call != null && call.isExecuted) {
            call.cancel()
        }

        super.onDestroy()
    }

    /**
     * Only sets isEnabled to true; no branch here sets it to false. When the flags are not all set
     * but the selector already has a selection, this only sets accountSelected.
     */
    fun updateSubmitButton() {
        if (accountSelected && fromDateSet && toDateSet) {
            binding.submitButton.isEnabled = true
        } else if (types.hasSelection()) {
            accountSelected = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentAccountSelectionBinding.inflate(inflater, container, false)

        // Inflated with attachToRoot false because the fragment framework adds the returned root
        // to the container.
        return binding.root
    }

}
