/*
 * Runs the inquiry step of a cheque action (transfer, return or confirm). The user types or scans
 * a 16-character Sayyad code and picks a receiver, then InquiryService.inquire is called, and a
 * successful result opens the screen for that action. onViewCreated reads the action from
 * navigation args and sets its starting inquiry state, and loadReceivers fetches roles to fill the
 * receivers list that a dialog or bottom sheet offers. Choices come back through fragment result
 * listeners, which set selectedReceiver and receiverSelected. The inquiryState stored on
 * pichakAction is shared state that submitInquiry switches when an inquiry fails.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.zxing.integration.android.IntentIntegrator
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.ChequeReceiver
import ir.dradevo.kilid.common.domain.model.GetRolesResponse
import ir.dradevo.kilid.common.domain.model.InquiryState
import ir.dradevo.kilid.common.domain.model.PichakAction
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentPichakTransferInquiryBinding
import ir.dradevo.kilid.model.PichakInquiryResult
import org.koin.android.ext.android.inject
import unnamed.AccountValidator
import unnamed.DepositOwnerCallback
import unnamed.InquiryService
import unnamed.PichakActionArgs
import unnamed.SayyadCodeParser
import unnamed.show
import unnamed.toDepositList
import unnamed.viewBinding

class PichakActionsInquiryFragment : BaseFragment(R.layout.fragment_pichak_transfer_inquiry) {

    private val binding by viewBinding(FragmentPichakTransferInquiryBinding::bind)
    private val inquiryService by inject<InquiryService>()
    private val args by navArgs<PichakActionArgs>()
    private lateinit var pichakAction: PichakAction
    /**
     * Candidate receivers: the current user first when UserInfo.cif is set, then any companies
     * from getRoles; receivers[0] supplies the cif in submitInquiry when nothing was selected.
     */
    private var receivers = mutableListOf<ChequeReceiver>()
    private var selectedReceiver: ChequeReceiver? = null
    /**
     * Set only by a selection result or by auto-selection in loadReceivers; the confirm button
     * needs this and a 16-character code.
     */
    private var receiverSelected = false

    override fun getGuideScreenName(): String? = pageUrlForAction

    /**
     * The guide page depends on the action; reading it before onViewCreated assigns the lateinit
     * pichakAction throws.
     */
    private val pageUrlForAction: String?
        get() = when (pichakAction) {
            PichakAction.TRANSFER_CHEQUE -> "pichak/transfer.html"
            PichakAction.RETURN_CHEQUE -> "pichak/giveback.html"
            PichakAction.CONFIRM_CHEQUE -> "pichak/accept.html"
            else -> null
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result with scanned contents is handled here; a result without contents goes to
        // the superclass.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val contents = result?.contents
        if (contents != null) {
            val sayyadCode = SayyadCodeParser.parse(contents)
            // Only a non-blank parsed code is put in the field, and setting the text fires
            // doAfterTextChanged, which re-checks the confirm button.
            if (sayyadCode.isNullOrBlank().not()) {
                binding.etSayyad.setText(sayyadCode)
            } else {
                showErrorMessage(R.string.invalid_sayyad_code_scanned)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because the title, labels, guide page and inquiry state all read
        // pichakAction.
        pichakAction = args.action
        setTitleRes(view, pichakAction.titleId)
        // Clearing first keeps a re-created view from appending the current user and companies a
        // second time.
        receivers.clear()
        UserInfo.cif?.let { receivers.add(ChequeReceiver.createCurrentUserInstance()) }
        // Transfer and return start with a transfer inquiry; every other action starts with a
        // receiver inquiry.
        when (pichakAction) {
            PichakAction.RETURN_CHEQUE,
            PichakAction.TRANSFER_CHEQUE -> {
                binding.chequeOwnerLabel.setText(R.string.cheque_owner_name)
                pichakAction.inquiryState = InquiryState.TRANSFER_INQUIRY_STATE
            }
            else -> {
                binding.chequeOwnerLabel.setText(R.string.cheque_confirm_name)
                pichakAction.inquiryState = InquiryState.RECEIVER_INQUIRY_STATE
            }
        }

        // Result of the name dialog opened by showReceiverSelection when modules are disabled.
        setFragmentResultListener("ChequeReceiverNameDialogFragmentRequest") { _, bundle ->
            onReceiverSelected(bundle)
        }

        // Hidden by loadReceivers when roles arrive.
        showWaitDialog()
        loadReceivers()
        binding.sayyadLayout.setStartIconOnClickListener { onScanBarcodeClick(it) }
        binding.etSayyad.doAfterTextChanged { if (it != null) updateConfirmButton() }
        // Fields outlive the view, so a receiver chosen before the view was re-created is shown
        // again.
        selectedReceiver?.let {
            binding.receiverView.text = it.name
            binding.receiverView.setTextColor(Color.BLACK)
        }
        if (AppConfig.isModulesEnabled()) {
            binding.layoutSayyadHelp.sayyadIdHelp.show()
        }

        registerAccountResultListener()
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.receiverView.setOnClickListener { onReceiverClick(it) }
    }

    private fun registerAccountResultListener() {
        setFragmentResultListener("SELECT_ACCOUNT") { resultKey, bundle ->
            onAccountSelected(resultKey, bundle)
        }
    }

    private fun onAccountSelected(resultKey: String, bundle: Bundle) {
        // If the bundle holds no deposit, the name shows empty and the receiver gets an empty cif
        // but still counts as selected.
        val result = bundle.getParcelable<AccountSelectionDeposit>(resultKey)
        binding.receiverView.text = result?.name ?: ""
        selectedReceiver =
            ChequeReceiver(result?.cif ?: "", result?.type, result?.name)
        receiverSelected = true
        updateConfirmButton()
    }

    private fun onReceiverClick(view: View) {
        showReceiverSelection()
    }

    private fun onConfirmClick(view: View) {
        submitInquiry()
    }

    private fun onScanBarcodeClick(view: View) {
        IntentIntegrator.forSupportFragment(this).setPrompt(getString(R.string.scan_cheque_barcode))
            .setDesiredBarcodeFormats("QR_CODE").setBeepEnabled(false)
            .setOrientationLocked(false).initiateScan()
    }

    private fun onReceiverSelected(bundle: Bundle) {
        selectedReceiver = ChequeReceiverNameDialogFragment.parseResult(
            bundle
        )
        binding.receiverView.text = selectedReceiver?.name
        binding.receiverView.setTextColor(Color.BLACK)
        receiverSelected = true
        updateConfirmButton()
    }

    fun submitInquiry() {
        AccountValidator.hideKeyboard(view)
        showWaitDialog()
        // Sends the current inquiry state, the untrimmed code text and the selected receiver's
        // cif, falling back to the first receiver's cif.
        inquiryService.inquire(
            object : DepositOwnerCallback<PichakInquiryResult> {
                override fun onSuccess(result: PichakInquiryResult?) {
                    hideWaitDialog()
                    // A null result navigates nowhere.
                    result?.let { navigateToResult(it) }
                }

                override fun onError(error: ResponseError?) {
                    // A failed transfer inquiry is retried once as a receiver inquiry
                    if (pichakAction.inquiryState == InquiryState.TRANSFER_INQUIRY_STATE) {
                        pichakAction.inquiryState = InquiryState.RECEIVER_INQUIRY_STATE
                        submitInquiry()
                    } else {
                        // Because the state is reset to transfer, the next submit for any action
                        // starts with a transfer inquiry. For a confirm action that first failed
                        // as a receiver inquiry, the next try therefore runs a transfer inquiry
                        // and then, if that fails, a receiver inquiry.
                        pichakAction.inquiryState = InquiryState.TRANSFER_INQUIRY_STATE
                        handleError(error)
                    }
                }
            },
            pichakAction.inquiryState.state,
            binding.etSayyad.text.toString(),
            selectedReceiver?.cif ?: receivers[0].cif
        )
    }

    private fun updateConfirmButton() {
        // The code is trimmed before counting, so "1234567890123456 " counts as 16 and enables the
        // button once a receiver is chosen; 15 or 17 characters keep it disabled.
        binding.confirmButton.isEnabled =
            binding.etSayyad.text?.trim()
                ?.length == 16 && receiverSelected
    }

    private fun navigateToResult(result: PichakInquiryResult) {
        // A result without inquiryResult leaves the user on this screen.
        val inquiryResult = result.inquiryResult ?: return
        when (pichakAction) {
            // Only transfer also passes the amount, serial, series, type and due date of the
            // cheque, plus the receiver's cif type.
            PichakAction.TRANSFER_CHEQUE -> {
                val receiver = selectedReceiver!!
                val arguments = bundleOf(
                    "LIST" to inquiryResult,
                    "ACTION" to pichakAction,
                    "SAYYAD" to binding.etSayyad.text.toString(),
                    "CIF" to receiver.cif,
                    "CIF_TYPE" to receiver.cifType,
                    "AMOUNT" to result.amount,
                    "CHEQUE_SERIAL" to result.serialNo,
                    "CHEQUE_SERIES" to result.series,
                    "CHEQUE_TYPE" to result.chequeType,
                    "CHEQUE_DATE" to result.dueDate
                )
                findNavController().navigate(R.id.action_pichakActionsInquiryFragment_to_pichakTransferInquiryResultFragment, arguments)
            }
            PichakAction.RETURN_CHEQUE -> {
                val receiver = selectedReceiver!!
                val arguments = bundleOf(
                    "LIST" to inquiryResult,
                    "ACTION" to pichakAction,
                    "SAYYAD" to binding.etSayyad.text.toString(),
                    "CIF" to receiver.cif
                )
                findNavController().navigate(R.id.action_pichakActionsInquiryFragment_to_pichakReturnInquiryResultFragment, arguments)
            }
            PichakAction.CONFIRM_CHEQUE -> {
                val receiver = selectedReceiver!!
                val arguments = bundleOf(
                    "LIST" to inquiryResult,
                    "SAYYAD" to binding.etSayyad.text.toString(),
                    "CIF" to receiver.cif,
                    "ACTION" to pichakAction
                )
                findNavController().navigate(R.id.action_pichakActionsInquiryFragment_to_pichakConfirmFragment, arguments)
            }
            else -> {}
        }
    }

    private fun loadReceivers() {
        inquiryService.getRoles(
            object : DepositOwnerCallback<GetRolesResponse> {
                override fun onSuccess(response: GetRolesResponse?) {
                    hideWaitDialog()
                    val companies = response?.companies.orEmpty()
                    // Modules enabled: companies are appended only when there are some. Modules
                    // disabled: with no companies but the current user present, that user is
                    // auto-selected; with companies, they are appended. If both lists are empty,
                    // nothing changes.
                    if (companies.isNotEmpty() || (!AppConfig.isModulesEnabled() && receivers.isNotEmpty())) {
                        if (AppConfig.isModulesEnabled()) {
                            receivers.addAll(companies)
                        } else {
                            if (companies.isEmpty()) {
                                // The single receiver is fixed, so the picker is disabled and
                                // counted as already chosen.
                                binding.receiverView.isEnabled = false
                                selectedReceiver = receivers[0]
                                receiverSelected = true
                                binding.receiverView.text = selectedReceiver?.name
                                // Removes the compound drawables so the fixed receiver is not
                                // drawn like a picker.
                                binding.receiverView.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                receivers.addAll(companies)
                                // With several candidates nothing is preselected, so the view
                                // shows the owner or confirm prompt instead of a name.
                                binding.receiverView.text = when (pichakAction) {
                                    PichakAction.RETURN_CHEQUE, PichakAction.TRANSFER_CHEQUE -> getString(
                                        R.string.cheque_owner_name
                                    )
                                    else -> getString(R.string.cheque_confirm_name)
                                }
                            }
                        }
                    }

                    receivers.isEmpty()
                }

                override fun onError(error: ResponseError?) {
                    // The wait dialog shown before loading is not hidden on this path unless
                    // handleError does so.
                    handleError(error)
                }
            },
            pichakAction.role
        )
    }

    private fun showReceiverSelection() {
        if (AppConfig.isModulesEnabled()) {
            if (receivers.isNotEmpty()) {
                // The sheet's result comes back under "SELECT_ACCOUNT", the key
                // registerAccountResultListener listens on.
                findNavController().navigate(R.id.action_pichakActionsInquiryFragment_to_chequeRequestSelectBottomSheet, bundleOf(
                    "title" to "\u062d\u0633\u0627\u0628\u200c\u0647\u0627",
                    "listType" to "SELECT_ACCOUNT",
                    "deposits" to receivers.toDepositList(),
                    "sheetCount" to null
                ))
            } else {
                // With no candidates yet, roles are requested again instead of opening an empty
                // sheet; no wait dialog is shown for this reload.
                loadReceivers()
            }
        } else {
            val titleRes = when (pichakAction) {
                PichakAction.RETURN_CHEQUE, PichakAction.TRANSFER_CHEQUE -> R.string.cheque_owner_name
                else -> R.string.cheque_confirm_name
            }

            // The chosen name comes back through the "ChequeReceiverNameDialogFragmentRequest"
            // listener registered in onViewCreated.
            ChequeReceiverNameDialogFragment.newInstance(receivers, titleRes).show(
                parentFragmentManager,
                null
            )
        }
    }

    companion object
}
