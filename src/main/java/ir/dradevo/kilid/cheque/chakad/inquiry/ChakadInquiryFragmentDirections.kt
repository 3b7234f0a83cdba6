/*
 * Each function wraps one navigation action id and a Bundle in a Direction. The bundle comes from
 * an Args object's toBundle, so each destination reads its values under that Args class's keys.
 */
package ir.dradevo.kilid.cheque.chakad.inquiry

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetHolders
import ir.dradevo.kilid.pichak.registercheque.register.PichakRegisterArgs
import unnamed.CashChequeFragmentArgs
import unnamed.ChakadReturnArgs
import unnamed.ChequeRevokeFragmentArgs
import unnamed.ConfirmChequeFragmentArgs
import unnamed.PaymentUtils
import unnamed.PichakRegisterNavArgs

/**
 * The action screens the cheque inquiry opens, each with its arguments. A transfer goes to the
 * Sayyad transfer screen (a Chakad cheque is a Sayyad cheque): new receivers and a description.
 */
object ChakadInquiryFragmentDirections {

    /**
     * A fresh instance is made per call; its id and arguments are fixed at construction.
     */
    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /**
     * Only sayyadId, amount and the formatted date reach the transfer arguments; the deposit
     * number, series and serial go as null.
     */
    fun transferChequeAction(sayyadId: String, amount: String, shouldSignDirectly: Boolean, date: String = ""): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_pichakTransferFragment,
            PichakRegisterNavArgs(
                PichakRegisterArgs(sayyadId, null, amount = amount, chequeDate = PaymentUtils.formatDate(date),
                    depositNumber = null, chequeSeries = null, chequeSerial = null)
            ).toBundle()
        )

    fun returnChequeAction(sayyadId: String, amount: String, date: String, shouldSignDirectly: Boolean): NavDirections =
        Direction(
            R.id.action_chakadInquiryFragment_to_chakadReturnFragment,
            ChakadReturnArgs(sayyadId, amount, date, shouldSignDirectly).toBundle()
        )

    /**
     * The parameters list dueDate before amount, but ChequeRevokeFragmentArgs takes amount third
     * and dueDate last. They are all Strings, so a swapped mapping here would still compile.
     */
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

    /**
     * Only the cash screen also receives the ChakadCashType chosen by the caller.
     */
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
