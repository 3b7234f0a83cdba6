/*
 * Collects the fields of a Chakad cheque and hands them to the confirm screen without sending
 * anything itself. When the view is created it loads the reason list for the "chakad" type into
 * the selector, and the chosen reason is kept in reason. The confirm button reads the trimmed
 * field texts and builds a ChakadIssueChequeRequestBody from the sheet's sayadID. It then
 * navigates with the body, a list of label and value pairs for display, and the chequebook item
 * passed through unchanged.
 */
package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequeissueform

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody
import ir.dradevo.kilid.common.domain.model.ChequeReasonResponse
import ir.dradevo.kilid.common.domain.model.ChequeSheetsResponse
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout
import org.koin.android.ext.android.inject
import unnamed.ChequeIssueService
import unnamed.ResponseCallback

/**
 * The form of a Chakad cheque on a blank sheet (the arguments "sheet" and "chequebookItem" of the
 * sheet list): its receiver, amount, due date, reason and description. It builds the issue request
 * and opens the confirm screen with it.
 */
class ChequeIssueFormFragment : BaseFragment(R.layout.fragment_cheque_issue_form) {

    private val chequeIssueService: ChequeIssueService by inject()
    /**
     * Stays null until a reason is picked; in that case the request carries a null key and the
     * display shows a null value.
     */
    private var reason: ReasonKeyValue? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.cheque_issue_service)
        @Suppress("UNCHECKED_CAST")
        val reasons = view.findViewById<BottomSheetItemSelectorLayout<ReasonKeyValue>>(R.id.reason_bottom_sheet)
        reasons.attachToFragment(this) { reason = it as ReasonKeyValue }
        reasons.setHint(R.string.request_reason, true)
        chequeIssueService.getChequeReasons(object : ResponseCallback<ChequeReasonResponse?> {
            override fun onSuccess(result: ChequeReasonResponse?) {
                // The answer may arrive after the fragment has left; the isAdded check keeps it
                // from touching the view then. A null result passes null to setItems.
                if (isAdded) reasons.setItems(result?.reasons)
            }

            override fun onError(error: ResponseError) {
                if (isAdded) handleError(error)
            }
        }, "chakad")
        view.findViewById<View>(R.id.confirm_button).setOnClickListener { submit(view) }
    }

    private fun submit(view: View) {
        // Reads a field by id, trimmed, each time it is called.
        fun text(id: Int) = view.findViewById<EditText>(id).text.toString().trim()
        // The sheet argument is required; without it the !! throws.
        val sheet = requireArguments().getParcelable<ChequeSheetsResponse.Sheet>("sheet")!!
        val receiver = ChakadIssueChequeRequestBody.Receiver(text(R.id.et_receiver_name), text(R.id.et_nid), null)
        // The due date loses its slashes here, so "1403/05/15" is sent as "14030515", while the
        // display list below keeps the date as typed.
        val body = ChakadIssueChequeRequestBody(
            sheet.sayadID, listOf(receiver), text(R.id.amount_edit_text), text(R.id.date_edit_text).replace("/", ""),
            reason?.key, text(R.id.comment_edit_text), 1
        )
        // Label and value pairs, in this order, passed to the confirm screen as keyValues.
        val keyValues = arrayOf(
            InquiryKeyValue(getString(R.string.receiver_name_hint), receiver.name, null),
            InquiryKeyValue(getString(R.string.national_code), receiver.nid, null),
            InquiryKeyValue(getString(R.string.amount), body.amount, null),
            InquiryKeyValue(getString(R.string.cheque_expire_date), text(R.id.date_edit_text), null),
            InquiryKeyValue(getString(R.string.request_reason), reason?.value, null),
            InquiryKeyValue(getString(R.string.description_hint), body.description, null),
        )
        findNavController().navigate(
            R.id.action_chequeIssueFormFragment_to_chequeIssuingConfirmFragment,
            bundleOf("chequebookItem" to requireArguments().get("chequebookItem"), "body" to body, "keyValues" to keyValues)
        )
    }
}
