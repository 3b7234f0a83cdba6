/*
 * Lets the user type or scan a 16-character Sayyad cheque code, runs an inquiry filtered by owner,
 * and then leads toward the cheque registration screen. In corporate mode the fragment also
 * watches the register view model for a roles response that supplies the deposits. The user picks
 * one of those deposits through a bottom sheet that reports back under the SELECT_ACCOUNT result
 * key. A successful inquiry is kept in sayyadResult. Corporate users then see a bottom sheet, and
 * navigation to registration waits for a later requestKey fragment result. Other users get a
 * details dialog whose accept button navigates at once.
 */
package ir.dradevo.kilid.pichak.registercheque.inquiry

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.DepositCheque
import ir.dradevo.kilid.common.domain.model.GetRolesResponse
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.databinding.FragmentPichakRegisterInquiryBinding
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import ir.dradevo.kilid.model.PichakSayyadInquiryResult
import ir.dradevo.kilid.pichak.registercheque.model.RegisterChequeInfoModel
import ir.dradevo.kilid.pichak.registercheque.register.PichakRegisterArgs
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChequeInquiryViewModel
import unnamed.DepositOwnerCallback
import unnamed.Dimens
import unnamed.InquiryResultAdapter
import unnamed.Layouts
import unnamed.PichakRegisterViewModel
import unnamed.PichakStrings
import unnamed.SayyadCodeParser
import unnamed.SpaceItemDecoration
import unnamed.Strings
import unnamed.ViewIds
import unnamed.hideKeyboard
import unnamed.toPichakRegisterChequeInfoVO
import unnamed.toSelectionDeposits
import unnamed.viewBinding

/**
 * The account fields below are read by updateSubmitButton and submitInquiry, so they must be set
 * before the inquiry button is used.
 */
class PichakRegisterInquiryFragment :
    BaseFragment(Layouts.fragment_pichak_register_inquiry) {

    private val binding by viewBinding(FragmentPichakRegisterInquiryBinding::bind)

    /**
     * Resolved lazily from Koin rather than from this fragment's ViewModelStore, unlike
     * registerViewModel.
     */
    private val inquiryViewModel: ChequeInquiryViewModel by inject()
    private val registerViewModel: PichakRegisterViewModel by viewModel()
    private val navDirections = RegisterChequeInfoFragmentDirections
    /**
     * Empty means no account; submitInquiry turns an empty value into a null accountNumber.
     */
    private var selectedAccountNumber: String = ""
    /**
     * Filled only by handleRolesResponse and offered as choices in the account selection sheet.
     */
    private var deposits: List<DepositCheque> = ArrayList()
    private var selectedDeposit: DepositCheque? = null
    /**
     * Gates the inquiry button in corporate mode only; it is ignored otherwise.
     */
    private var accountSelected = false
    /**
     * The latest successful inquiry; navigateToRegister builds its arguments from it, so null here
     * yields null cheque fields and false flags.
     */
    private var sayyadResult: PichakSayyadInquiryResult? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layouts.fragment_pichak_register_inquiry, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(view, getString(PichakStrings.pichak_cheque_register))
        showAccountInfo()
        // Roles and deposits are observed only in corporate mode, which is the only mode that
        // shows the account picker.
        if (AppConfig.isCorporateMode) {
            registerViewModel.observe(
                viewLifecycleOwner,
                ::observeViewState,
                ::observeViewEvent
            )
        }
        setupListeners()
        registerResultListeners()
        binding.btnInquiry.setOnClickListener { onSubmitClicked(it) }
    }

    private fun registerResultListeners() {
        // The selected account comes back in the bundle under the same key as the request key,
        // which is why onAccountSelected reads it by requestKey.
        setFragmentResultListener("SELECT_ACCOUNT") { requestKey, bundle ->
            onAccountSelected(requestKey, bundle)
        }

        // The bundle is ignored; receiving this result alone is enough to navigate with whatever
        // sayyadResult currently holds.
        setFragmentResultListener("requestKey") { _, _ ->
            onRegisterRequested()
        }
    }

    private fun setupListeners() {
        setupScanButton()
        binding.etSayyad.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including the setText from a scanned code, so the button
            // state follows the field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    updateSubmitButton()
                }
            }
        })
        binding.tvSelectAccount.setOnClickListener { onSelectAccountClicked(it) }
    }

    private fun setupScanButton() {
        binding.tilSayyad.setStartIconOnClickListener { onScanClicked(it) }
    }

    private fun showAccountInfo() {
        if (AppConfig.isCorporateMode) {
            binding.apply {
                tvAccountLabel.isVisible = true
                accountContainer.isVisible = true
                tvSelectAccount.isVisible = true
            }
            // Restores an account the view model already holds, for example after the view is
            // recreated, so the user need not pick it again.
            registerViewModel.selectedAccountNumber()?.let {
                binding.tvSelectAccount.text = "جاری - $it"
                selectedAccountNumber = it
                accountSelected = true
            }
        }
    }

    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Success<*> -> {
                hideWaitDialog()
                // The cast assumes every Success posted by registerViewModel carries a
                // GetRolesResponse.
                handleRolesResponse(viewState.data as GetRolesResponse)
            }
            else -> {
                hideWaitDialog()
            }
        }
    }

    private fun handleRolesResponse(result: GetRolesResponse) {
        // A null deposits field keeps the previous list; an empty list shows an error and leaves
        // the screen.
        result.deposits?.let { deposits = it }
        if (deposits.isEmpty()) {
            showErrorMessage(
                "حساب جاری وجود ندارد",
                requireActivity().findViewById(ViewIds.fragment_container)
            )
            handleBack()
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

    // A Sayyad code has 16 characters; in corporate mode an account must be chosen as well
    private fun updateSubmitButton() {
        // The text is trimmed first, so " 1234567890123456 " counts as 16 characters and enables
        // the button outside corporate mode, while 15 characters disable it.
        binding.btnInquiry.isEnabled = binding.etSayyad.text?.trim()
            ?.let { it.length == 16 && (!AppConfig.isCorporateMode || accountSelected) }
            ?: false
    }

    private fun onSubmitClicked(view: View) {
        submitInquiry()
    }

    private fun onScanClicked(view: View) {
        // Only QR codes are accepted, and the scan result returns through onActivityResult.
        IntentIntegrator.forSupportFragment(this)
            .setPrompt(getString(Strings.scan_cheque_barcode))
            .setDesiredBarcodeFormats("QR_CODE")
            .setOrientationLocked(false)
            .setBeepEnabled(false)
            .initiateScan()
    }

    override fun getGuideScreenName(): String = "pichak/issue.html"

    private fun onSelectAccountClicked(it: View) {
        // The listType matches the result key registered in registerResultListeners; sheetCount is
        // passed explicitly as null.
        val args = bundleOf(
            "title" to "حساب‌ها",
            "listType" to "SELECT_ACCOUNT",
            "deposits" to toSelectionDeposits(deposits),
            "sheetCount" to null
        )

        findNavController()
            .navigate(
                ViewIds.action_pichakRegisterInquiryFragment_to_chequeRequestSelectBottomSheet,
                args
            )
    }

    private fun onAccountSelected(
        requestKey: String,
        bundle: Bundle
    ) {
        val account = bundle.getParcelable<AccountSelectionDeposit>(requestKey)
        // Storing the choice in the view model is what lets showAccountInfo restore it later.
        account?.let { registerViewModel.selectAccount(it.number) }
        binding.tvSelectAccount.text = "جاری - ${account?.number}"
        account?.let {
            // submitInquiry prefers this deposit's number over selectedAccountNumber.
            selectedDeposit = DepositCheque(it.number, it.permissions, it.name, it.type, it.cif)
        }
        selectedAccountNumber = account?.number.orEmpty()
        accountSelected = true
        updateSubmitButton()
    }

    private fun onRegisterRequested() {
        navigateToRegister()
    }

    private fun navigateToRegister() {
        // Tied to the view lifecycle, so the launch is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val args = PichakRegisterArgs(
                sayyadId = binding.etSayyad.text.toString(),
                cifType = sayyadResult?.cifType,
                depositNumber = sayyadResult?.number,
                chequeSeries = sayyadResult?.series,
                chequeSerial = sayyadResult?.serial,
                chequer = sayyadResult?.chequer ?: false,
                seriesAndSerialRequired = sayyadResult?.seriesAndSerialRequired ?: false,
                shahabCodeRequired = sayyadResult?.shahabCodeRequired ?: false
            )
            findNavController().navigate(RegisterChequeInfoFragmentDirections.actionToPichakRegister(args))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for requests that are not scans; those, and scans with no contents, fall
        // through to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        result?.contents?.let { sayyadCode ->
            SayyadCodeParser.parse(sayyadCode)
                ?.takeIf { it.isNotBlank() }
                ?.let { code ->
                    binding.etSayyad.setText(code)
                }
                ?: showErrorMessage(Strings.invalid_sayyad_code_scanned)
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }

    private fun submitInquiry() {
        // The wait dialog shown here is hidden in onSuccess.
        view?.hideKeyboard()
        showWaitDialog()
        // The account is chosen in this order: the selected deposit's number, then
        // selectedAccountNumber, then null when that is empty. For example, an account restored as
        // "X" with no new pick passes "X".
        inquiryViewModel.inquireCheque(
            depositOwnerCallback = object : DepositOwnerCallback<PichakSayyadInquiryResult> {
                override fun onSuccess(result: PichakSayyadInquiryResult?) {
                    sayyadResult = result
                    hideWaitDialog()
                    // If the result or its inquiryResult is null, nothing further appears after
                    // the wait dialog closes.
                    result?.inquiryResult?.let { inquiryResult ->
                        if (AppConfig.isCorporateMode) {
                            // The corporate path stops at the bottom sheet; registration follows
                            // only on a later requestKey result.
                            showRegisterChequeInfo(result.toPichakRegisterChequeInfoVO())
                        } else {
                            // The non-corporate path navigates directly from the dialog's accept
                            // button with arguments taken from this result.
                            ChequeDetailsDialog(
                                requireContext(),
                                inquiryResult,
                                {
                                    findNavController()
                                        .navigate(
                                            navDirections.actionToPichakRegister(
                                                PichakRegisterArgs(
                                                    sayyadId = binding.etSayyad.text.toString(),
                                                    cifType = result.cifType,
                                                    depositNumber = result.number,
                                                    chequeSeries = result.series,
                                                    chequeSerial = result.serial,
                                                    chequer = result.chequer ?: false
                                                )
                                            )
                                        )
                                }
                            ).show()
                        }
                    }
                }

                override fun onError(error: ResponseError) {
                    handleError(error)
                }
            },
            sayyadCode = binding.etSayyad.text.toString(),
            filterByOwner = true,
            accountNumber = selectedDeposit?.number ?: selectedAccountNumber.ifEmpty { null }
        )
    }

    private fun showRegisterChequeInfo(pichakRegisterChequeInfoVO: RegisterChequeInfoModel) {
        // If the callback arrives after the fragment has dropped below STARTED, the sheet is not
        // shown and the result is only kept in sayyadResult.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            RegisterChequeInfoBottomSheet
                .newInstance(pichakRegisterChequeInfoVO).show(parentFragmentManager, null)
        }
    }

    /**
     * Passing false as cancelable means Back and outside touches do not close the dialog; only the
     * close icon or the accept button do.
     */
    class ChequeDetailsDialog(
        context: Context,
        items: List<InquiryKeyValue>,
        callBack: () -> Unit
    ) : AlertDialog(context, false, null) {

        private val adapter = InquiryResultAdapter()

        init {
            val view = LayoutInflater.from(context).inflate(Layouts.dialog_cheque_details, null, false)
            view.findViewById<View>(ViewIds.img_close_dialog).setOnClickListener { onCloseClicked() }
            view.findViewById<View>(ViewIds.btn_accept_and_continue)
                .setOnClickListener {
                    onAcceptClicked(callBack)
                }

            val rvResultList = view.findViewById<RecyclerView>(ViewIds.result_list)
            // The list is submitted before the adapter is attached, so the first layout already
            // has the items.
            adapter.submitList(items)
            rvResultList.adapter = adapter
            rvResultList.layoutManager = LinearLayoutManager(context)


            // Adds the default margin between the key-value rows.
            rvResultList.addItemDecoration(
                SpaceItemDecoration.Builder(rvResultList.resources).setSpacingResId(Dimens.default_margin).build()
            )
            // The view must be set before show is called for it to appear.
            setView(view)
        }

        private fun onCloseClicked() {
            dismiss()
        }

        private fun onAcceptClicked(callBack: () -> Unit) {
            // Dismissing first closes the dialog before the callback navigates away.
            dismiss()
            callBack()
        }
    }

    companion object
}
