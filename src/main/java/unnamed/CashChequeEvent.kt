package unnamed

import ir.dradevo.kilid.common.domain.model.ChakadCashChequeResponse

/** The bank registered the cash or undo-cash request; response carries its message. */
sealed class CashChequeEvent : ViewEvent() {
    data class Success(val response: ChakadCashChequeResponse?) : CashChequeEvent()
}
