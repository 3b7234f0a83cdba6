package unnamed

import ir.dradevo.kilid.common.domain.model.Balance

/**
 * What the Chakad main screen asks of its view model (Init, OnMainButtonClick), and the balance
 * the fee-account screen receives.
 */
sealed class ChakadEvent : ViewEvent() {
    object Init : ChakadEvent()
    object OnMainButtonClick : ChakadEvent()
    data class BalanceResult(val balances: ArrayList<Balance>) : ChakadEvent()
    /** The drawer's cheque was revoked. */
    object RevokeSucceeded : ChakadEvent()
}
