package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequesheetlistscreen

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.cheque.chakad.cartable.model.InquiryType
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChequeSheetsResponse
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse.RequestedChequebooksItem
import unnamed.NavAction

/**
 * The ways out of the sheet list.
 */
object ChequeSheetDirections {

    /** The issuer's inquiry of the issued sheet sayadId. */
    fun toChequeDetails(sayadId: String): NavDirections =
        NavAction(
            R.id.action_chequeSheetListFragment_to_chakadInquiryFragment,
            bundleOf(
                "sayyadId" to sayadId, "cif" to UserInfo.cif.orEmpty(), "amount" to "", "dueDate" to "",
                "inquiryType" to InquiryType.Inquire, "serial" to "", "cashType" to ChakadCashType.Cash
            )
        )

    /** Issuing the sheet of the chequebook item: the cheque's form, then its confirm screen. */
    fun toChequeIssuingResult(sheet: ChequeSheetsResponse.Sheet, item: RequestedChequebooksItem?): NavDirections =
        NavAction(
            R.id.action_chequeSheetListFragment_to_chequeIssueFormFragment,
            bundleOf("sheet" to sheet, "chequebookItem" to item)
        )

    /** The certificate request through choosing the account its fee is paid from. */
    fun toChequeIssuingHome(): NavDirections =
        NavAction(R.id.action_chequeSheetListFragment_to_selectAccountWageFragment)

    /** The certificate request form; depositNo is the fee account ("" when there is no fee). */
    fun toChequeIssuing(depositNo: String): NavDirections =
        NavAction(R.id.action_chequeSheetListFragment_to_generateDigitalSignFragment, bundleOf("depositNo" to depositNo))
}
