package unnamed

/**
 * What the cheque receiver screen asks its view model to do.
 */
sealed class ChequeAction {

    /** Look up the name (and Shahab code) of the customer with this national id or code. */
    data class FetchCustomer(val nid: String, val sayyadId: String) : ChequeAction()
}
