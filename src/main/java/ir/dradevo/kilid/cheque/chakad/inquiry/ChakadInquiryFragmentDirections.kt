package ir.dradevo.kilid.cheque.chakad.inquiry

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetHolders
import unnamed.CashChequeFragmentArgs
import unnamed.ChakadReturnArgs
import unnamed.ChequeRevokeFragmentArgs
import unnamed.ConfirmChequeFragmentArgs

/**
 * The action screens the cheque inquiry opens, each with its arguments. A transfer goes to the
 * holder's transfer screen (the return screen), which hands the cheque on through the bank.
 */
object ChakadInquiryFragmentDirections {

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun transferChequeAction(sayyadId: String, amount: String, shouldSignDirectly: Boolean, date: String = ""): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_chakadReturnFragment,
            ChakadReturnArgs(sayyadId, amount, date, shouldSignDirectly).toBundle()
        )

    fun returnChequeAction(sayyadId: String, amount: String, date: String, shouldSignDirectly: Boolean): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_chakadReturnFragment,
            ChakadReturnArgs(sayyadId, amount, date, shouldSignDirectly).toBundle()
        )

    fun revokeCheque(
        sayyadId: String,
        serial: String,
        dueDate: String,
        amount: String,
        holders: Array<ChakadChequeSheetHolders>?,
        holderTitle: String,
    ): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_chequeRevokeFragment,
            ChequeRevokeFragmentArgs(sayyadId, serial, amount, holders, holderTitle, dueDate).toBundle()
        )

    fun cacheCheque(sayyadId: String, amount: String, dueDate: String, cashType: ChakadCashType): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_cashChequeFragment,
            CashChequeFragmentArgs(sayyadId, amount, dueDate, cashType).toBundle()
        )

    fun confirmCheque(sayyadId: String, amount: String, dueDate: String): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_confirmChequeFragment,
            ConfirmChequeFragmentArgs(sayyadId, amount, dueDate).toBundle()
        )
}
