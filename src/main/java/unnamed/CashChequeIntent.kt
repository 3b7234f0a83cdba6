package unnamed

import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.common.domain.model.ChakadEnCashBody

/** What the cash screen asks: the user's accounts, then the cash (or undo-cash) request. */
sealed class CashChequeIntent {
    object Load : CashChequeIntent()
    data class Submit(val body: ChakadEnCashBody, val cashType: ChakadCashType) : CashChequeIntent()
}
