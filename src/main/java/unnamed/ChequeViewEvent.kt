package unnamed

import ir.dradevo.kilid.common.domain.model.Customer

/**
 * One-off answers of the cheque view models: a chequebook request went to the bank; a receiver's
 * name was found, or the receiver fields are to be emptied.
 */
sealed class ChequeViewEvent : ViewEvent() {
    object ChequeRequestSent : ChequeViewEvent()
    data class CustomerFetched(val customer: Customer?) : ChequeViewEvent()
    object ResetFields : ChequeViewEvent()
}
