/*
 * Provides a cheque inquiry form. The user picks an inquiry type from a radio group, enters a
 * 16-character cheque id by typing or scanning a QR code, and picks a receiver, then submits to
 * InquiryService. A non-null result list opens the result screen. The candidate receivers start
 * with the current user when a cif is known, and loadRoles then adds the companies returned by
 * getRoles. A receiver comes back either from a bottom sheet (Sayyad mode, result key
 * "SELECT_ACCOUNT") or from ChequeReceiverNameDialogFragment; both paths, the radio listener and
 * the text watcher re-run updateSubmitEnabled.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.zxing.integration.android.IntentIntegrator
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.ChequeReceiver
import ir.dradevo.kilid.common.domain.model.GetRolesResponse
import ir.dradevo.kilid.common.domain.model.InquiryState
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentPichakInquiryBinding
import ir.dradevo.kilid.model.PichakInquiryResult
import org.koin.android.ext.android.inject
import unnamed.AccountValidator
import unnamed.BuildConfig
import unnamed.DepositOwnerCallback
import unnamed.InquiryService
import unnamed.SayyadCodeParser
import unnamed.toDepositList
import unnamed.viewBinding

class PichakInquiryFragment : BaseFragment(R.layout.fragment_pichak_inquiry),
    RadioGroup.OnCheckedChangeListener {

    private val binding: FragmentPichakInquiryBinding by viewBinding(
        FragmentPichakInquiryBinding::bind
    )

    /**
     * Null until a radio branch in onCheckedChanged sets it, which keeps submit disabled.
     */
    private var inquiryState: InquiryState? = null
    /**
     * Kept on the fragment, so a chosen receiver survives view recreation and is shown again in
     * onViewCreated.
     */
    private var receiver: ChequeReceiver? = null
    private var receiverSelected = false

    private val service: InquiryService by inject()

    /**
     * Rebuilt on every onViewCreated: cleared, then seeded with the current user if UserInfo.cif
     * is set, then extended by loadRoles.
     */
    var accounts = mutableListOf<ChequeReceiver>()

    /**
     * Passed to the receiver dialog as its label; onCheckedChanged keeps it in step with the
     * selected inquiry type.
     */
    private var issuerLabelRes = R.string.cheque_issuer_name


    override fun getGuideScreenName() = "pichak/inquiry.html"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleRes = if (AppConfig.isSayyadEnabled())
            R.string.sayyad_inquiry
        else
            R.string.pichak_cheque_inquiry

        setTitleText(view, getString(titleRes))

        if (AppConfig.isSayyadEnabled()) {
            binding.l.isEnabled = false
        }

        if ("keshavarzi" != BuildConfig.AppFlavor.AYANDE.flavorName) {
            binding.h.visibility = View.GONE
        }

        // The list outlives the view, so without this clear a recreated view would add the current
        // user and the companies a second time.
        accounts.clear()
        if (UserInfo.cif != null) {
            accounts.add(ChequeReceiver.createCurrentUserInstance())
        }

        setFragmentResultListener("ChequeReceiverNameDialogFragmentRequest") { f, b ->
            onReceiverSelected(f, b)
        }
        showWaitDialog()
        loadRoles()

        binding.f.setStartIconOnClickListener(::startQrScan)
        binding.g.setOnCheckedChangeListener(this)
        // The listener is attached on the line above so that this check can reach onCheckedChanged
        // and set the initial inquiryState.
        binding.g.check(R.id.radio_issuer_inquiry)

        binding.e.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Restores the name of a receiver chosen before the view was recreated.
        this.receiver?.let {
            binding.b.text = it.name
            binding.b.setTextColor(Color.BLACK)
        }

        if (AppConfig.isSayyadEnabled()) {
            binding.l.visibility = View.VISIBLE
        }

        registerAccountSelectionListener()

        binding.c.setOnClickListener(::onSubmitClick)
        binding.b.setOnClickListener(::onReceiverFieldClick)
    }

    // Submit needs an inquiry type, a 16-character cheque id (trimmed) and a chosen receiver,
    // except for a transfer's validation, which hides the receiver field
    private fun updateSubmitEnabled() {
        // For example "  1234567890123456 " trims to 16 characters and enables submit once a
        // receiver is chosen; 15 characters, or no type selected, gives false.
        binding.c.isEnabled = inquiryState != null &&
                binding.e.text?.trim()
                    ?.let { it.length == 16 && (receiverSelected || inquiryState == InquiryState.TRANSFER_VALIDATION_INQUIRY_STATE) }
                ?: false

    }


    /**
     * Only the success path hides the wait dialog directly; errors go to handleError. It runs once
     * on view creation and again from pickReceiver when the Sayyad list is still empty.
     */
    private fun loadRoles() {

        service.getRoles(object : DepositOwnerCallback<GetRolesResponse> {
            override fun onSuccess(response: GetRolesResponse?) {
                hideWaitDialog()
                val companies = response?.companies
                if (companies != null) {
                    // In Sayyad mode companies are appended as they are, even an empty list, and
                    // the receiver stays user-chosen.
                    if (AppConfig.isSayyadEnabled()) {
                        accounts.addAll(companies)
                    } else {
                        if (companies.isNotEmpty()) {
                            accounts.addAll(companies)
                        } else if (accounts.isNotEmpty()) {
                            // No companies: the field is locked to the first list entry
                            binding.b.apply {
                                isEnabled = false
                                // In this mode loadRoles runs only right after the list was
                                // cleared, so index 0 is the current-user entry added in
                                // onViewCreated.
                                receiver = accounts[0]
                                receiverSelected = true
                                text = receiver?.name
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            }
                        }
                    }
                }

                // Reached when there is no cif and no companies; the user sees an error and leaves
                // the screen instead of facing an unusable form.
                if (accounts.isEmpty()) {

                    showErrorMessage(
                        "حساب جاری وجود ندارد",
                        requireActivity().findViewById<View>(R.id.fragment_container)
                    )
                    handleBack()
                }
            }

            override fun onError(error: ResponseError) {
                handleError(error)
            }
        }, "inquiryCheque")
    }

    private fun registerAccountSelectionListener() {
        setFragmentResultListener("SELECT_ACCOUNT") { requestKey, bundle ->
            onAccountSelected(requestKey, bundle)
        }
    }

    private fun onAccountSelected(
        requestKey: String,
        bundle: Bundle
    ) {
        // The bottom sheet stores its parcelable under the request key itself; if it is missing,
        // the name becomes empty and the cif becomes an empty string.
        val selectedAccount = bundle.getParcelable<AccountSelectionDeposit>(requestKey)

        binding.b.text = selectedAccount?.name ?: ""
        receiver = ChequeReceiver(
            selectedAccount?.cif ?: "",
            selectedAccount?.type,
            selectedAccount?.name
        )
        receiverSelected = true
        updateSubmitEnabled()
    }


    private fun onReceiverSelected(requestKey: String, bundle: Bundle) {
        // The dialog result replaces any earlier receiver; black text marks the field as filled
        // rather than showing a placeholder label.
        receiver = ChequeReceiverNameDialogFragment.parseResult(bundle)
        binding.b.setTextColor(Color.BLACK)
        binding.b.text = receiver?.name
        receiverSelected = true
        updateSubmitEnabled()
    }

    /**
     * The scan result comes back through onActivityResult.
     */
    private fun startQrScan(view: View) {
        IntentIntegrator.forSupportFragment(this)
            .setPrompt(getString(R.string.scan_cheque_barcode))
            .setDesiredBarcodeFormats("QR_CODE")
            .setBeepEnabled(false)
            .setOrientationLocked(false)
            .initiateScan()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSubmitClick(view: View) {
        submitInquiry()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onReceiverFieldClick(view: View) {
        pickReceiver()
    }


    /**
     * Sayyad mode uses a bottom sheet over the accounts, or reloads roles if none are known yet;
     * otherwise the dialog gets the whole list and the current type's label.
     */
    private fun pickReceiver() {
        if (AppConfig.isSayyadEnabled()) {
            if (accounts.isNotEmpty()) {
                findNavController().navigate(
                    R.id.action_pichakInquiryFragment_to_chequeRequestSelectBottomSheet,
                    bundleOf(
                        "title" to "حساب‌ها",
                        "listType" to "SELECT_ACCOUNT",
                        "deposits" to accounts.toDepositList(),
                        "sheetCount" to null
                    )
                )
            } else {
                loadRoles()
            }
        } else {
            ChequeReceiverNameDialogFragment
                .newInstance(accounts, issuerLabelRes)
                .show(parentFragmentManager, null)
        }
    }

    private fun submitInquiry() {
        // Hides the keyboard before showing the wait dialog.
        AccountValidator.hideKeyboard(view)
        showWaitDialog()

        val callback = object : DepositOwnerCallback<PichakInquiryResult> {
            override fun onSuccess(result: PichakInquiryResult?) {
                hideWaitDialog()
                val list = result?.inquiryResult
                // A missing list ends the call silently after the dialog is hidden; nothing is
                // navigated.
                if (list == null) return
                // The title depends on the inquiry type only outside Sayyad mode.
                val title = if (AppConfig.isSayyadEnabled())
                    R.string.cheque_inquiry
                else
                    inquiryState?.descId ?: R.string.cheque_inquiry

                val bundle = bundleOf(
                    "LIST" to list,
                    "TITLE" to title
                )

                findNavController().navigate(
                    R.id.action_pichakInquiryFragment_to_pichakInquiryResultFragment,
                    bundle
                )

            }

            override fun onError(error: ResponseError) {
                handleError(error)
            }
        }

        // inquiryState!! relies on submit being enabled only when a type is set; receiver?.cif can
        // be null for a transfer validation.
        service.inquire(
            callback,
            inquiryState!!.state,
            binding.e.text.toString().trim(),
            receiver?.cif
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for request codes that are not from the scanner. Then, as with a cancelled
        // scan that has no contents, the call is handed to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val contents = result?.contents
        if (contents != null) {
            val code = SayyadCodeParser.parse(contents)
            // A scan that parses to nothing or to blank text only shows an error. Otherwise the
            // code fills the id field, which fires the text watcher and so re-checks submit.
            if (code == null || code.isBlank()) {
                showErrorMessage(R.string.invalid_sayyad_code_scanned)
            } else {
                binding.e.setText(code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each visible branch sets the type, the label shown above the receiver field and the dialog
     * label. It writes the placeholder only while no receiver is chosen, so a chosen name is not
     * overwritten. Credit inquiry reuses the receiver label.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when {
            checkedId == R.id.radio_issuer_inquiry -> {
                binding.b.visibility = View.VISIBLE
                binding.d.visibility = View.VISIBLE

                inquiryState = InquiryState.ISSUER_INQUIRY_STATE
                binding.d.setText(R.string.cheque_issuer_name)
                issuerLabelRes = R.string.cheque_issuer_name;

                if (receiver == null) {
                    binding.b.setText(R.string.cheque_issuer_name)
                }
            }

            checkedId == R.id.radio_receiver_inquiry -> {
                binding.b.visibility = View.VISIBLE
                binding.d.visibility = View.VISIBLE

                inquiryState = InquiryState.RECEIVER_INQUIRY_STATE
                binding.d.setText(R.string.cheque_receiver_name)
                issuerLabelRes = R.string.cheque_receiver_name;
                if (receiver == null) {
                    binding.b.setText(R.string.cheque_receiver_name)
                }
            }

            checkedId == R.id.radio_issuer_credit_inquiry -> {
                binding.b.visibility = View.VISIBLE
                binding.d.visibility = View.VISIBLE

                inquiryState = InquiryState.ISSUER_CREDIT_INQUIRY_STATE
                binding.d.setText(R.string.cheque_receiver_name)
                issuerLabelRes = R.string.cheque_receiver_name;
                if (receiver == null) {
                    binding.b.setText(R.string.cheque_receiver_name)
                }
            }

            checkedId == R.id.radio_transfer_inquiry -> {
                binding.b.visibility = View.VISIBLE
                binding.d.visibility = View.VISIBLE

                inquiryState = InquiryState.TRANSFER_INQUIRY_STATE
                binding.d.setText(R.string.cheque_transfer_name)
                issuerLabelRes = R.string.cheque_transfer_name;
                if (receiver == null) {
                    binding.b.setText(R.string.cheque_transfer_name)
                }
            }

            // b and d are hidden here: submit needs no receiver, and sends a receiver's cif only if
            // one was chosen before.
            checkedId == R.id.radio_transfer_inquiry_validation -> {
                inquiryState = InquiryState.TRANSFER_VALIDATION_INQUIRY_STATE
                binding.b.visibility = View.GONE
                binding.d.visibility = View.GONE
                issuerLabelRes = R.string.cheque_transfer_name
            }
        }

        // Needed after every switch, because moving to or from transfer validation changes whether
        // a receiver is required.
        updateSubmitEnabled()
    }
}
