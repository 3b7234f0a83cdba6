/*
 * Result screen for returning a cheque. The confirm button, and the reject button when it is
 * shown, open a dialog that collects a reason. submitReturn then sends the sayyad, cif, status
 * code and reason through ChequeReturnViewModel while a wait dialog is shown. On success, a
 * message dialog shows the returned status, and closing it pops this screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import ir.dradevo.kilid.common.domain.model.InquiryState
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.PichakChequeTransferBody
import ir.dradevo.kilid.model.PichakTransferResponse
import ir.dradevo.kilid.model.TransferStatus
import org.koin.android.ext.android.inject
import unnamed.ChequeReturnViewModel
import unnamed.DepositOwnerCallback
import unnamed.LayoutIds
import unnamed.ReasonHolder
import unnamed.MessageDialog
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.showDialog
import unnamed.showError

class PichakReturnInquiryResultFragment : PichakInquiryResultBaseFragment() {

    private val viewModel: ChequeReturnViewModel by inject()

    /**
     * The getter builds a new dialog on every access, so each click starts with an empty reason
     * field.
     */
    private val secondaryDialog: ReturnChequeDialog
        get() = ReturnChequeDialog(requireContext()) {
            submitReturn(it, TransferStatus.RejectTransfer.statusCode)
        }

    private val primaryDialog: ReturnChequeDialog
        get() = ReturnChequeDialog(requireContext()) {
            submitReturn(it, TransferStatus.AcceptTransfer.statusCode)
        }

    override fun onPrimaryAction() = primaryDialog.show()

    override fun onSecondaryAction() = secondaryDialog.show()

    override val primaryButtonText: Int
        get() = StringIds.cheque_return_confirm

    override val secondaryTitleId: Int?
        get() {
            // Only TRANSFER_INQUIRY_STATE offers a reject button. Any other state, or a null
            // action, returns null and the base class hides the button.
            return if (action?.inquiryState == InquiryState.TRANSFER_INQUIRY_STATE) {
                StringIds.cheque_return_reject
            } else {
                null
            }
        }

    /**
     * Read on the first submitReturn call. A missing or non-String "CIF" fails at the cast.
     */
    val cif: String by lazy {
        requireArguments().getSerializable("CIF") as String
    }

    val sayyad: String by lazy {
        requireArguments().getSerializable("SAYYAD") as String
    }

    fun submitReturn(reason: String, returnStatus: String) {
        // The wait dialog is hidden in showSuccess. The error path hands over to handleError.
        showWaitDialog()
        // The same callback serves both statuses. Only returnStatus differs between accept and
        // reject.
        viewModel.returnCheque(object : DepositOwnerCallback<Any?> {
            fun showSuccess(result: PichakTransferResponse) {
                hideWaitDialog()
                MessageDialog(
                    message = result.status ?: "",
                    titleResId = StringIds.cheque_return,
                ) {
                    findNavController().popBackStack()
                }.showDialog(childFragmentManager)
            }

            override fun onError(error: ResponseError) {
                this@PichakReturnInquiryResultFragment.handleError(error)
            }

            override fun onSuccess(result: Any?) {
                // Any result that is not a PichakTransferResponse throws ClassCastException at
                // this cast.
                showSuccess(result as PichakTransferResponse)
            }
        }, PichakChequeTransferBody(sayyad, cif, returnStatus, reason, true))
    }

    /**
     * The dialog is built as non-cancelable, so it closes only through the close view or a confirm
     * with a non-blank reason.
     */
    class ReturnChequeDialog(
        context: Context,
        callBack: (String) -> Unit,
    ) : AlertDialog(context, false, null) {

        init {
            val dialog = LayoutInflater.from(context).inflate(
                LayoutIds.dialog_cheque_return, null, false
            )

            val btnCancel = dialog.findViewById<View>(ViewIds.img_close_dialog)
            val btnConfirm = dialog.findViewById<View>(ViewIds.btn_return_cheque)
            val edtDescription = dialog.findViewById<TextInputEditText>(ViewIds.et_return_description)

            edtDescription.requestFocus()
            // The holder starts empty, so pressing confirm without typing shows the missing-reason
            // error.
            val text = ReasonHolder().apply {
                value = ""
            }

            edtDescription.addTextChangedListener(ReturnReasonWatcher(edtDescription, text))

            btnConfirm.setOnClickListener {
                // The watcher has already trimmed the value, so input like "  \n" becomes "" and
                // fails this check.
                if (text.value.isNotBlank()) {
                    callBack(text.value)
                    // callBack runs first, and the network request starts before the dialog
                    // dismisses itself.
                    this.dismiss()
                } else {
                    edtDescription.showError(StringIds.enter_cheque_return_reason)
                }
            }

            btnCancel.setOnClickListener {
                this.dismiss()
            }

            setView(dialog)
        }

        class ReturnReasonWatcher(
            private val text: TextInputEditText,
            private val reason: ReasonHolder,
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clears any missing-reason error as soon as the text changes.
                text.error = null
                // Trims first and then removes newline characters. For example, " a\nb " becomes
                // "a\nb" and then "ab".
                reason.value = s.toString().trim().replace("\n", "")
            }
        }
    }

}
