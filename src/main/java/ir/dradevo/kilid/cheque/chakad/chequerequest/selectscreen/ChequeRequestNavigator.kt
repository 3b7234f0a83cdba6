package ir.dradevo.kilid.cheque.chakad.chequerequest.selectscreen

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.DepositCheque
import unnamed.NavAction

/**
 * The way on from the chequebook request form: its confirmation, with the chosen sheet count and
 * account.
 */
object ChequeRequestNavigator {
    fun actionToChequeRequest(sheetCount: String, depositCheque: DepositCheque?): NavDirections =
        NavAction(
            R.id.action_chequeRequestFragment_to_chequeRequestConfirmFragment,
            bundleOf("sheetCount" to sheetCount, "depositCheque" to depositCheque)
        )
}
