package unnamed

import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody

/**
 * What the cheque screens ask: a chequebook request; accepting or rejecting a cheque for the
 * customer nid. Open (not sealed): each screen's view model handles the intents it knows.
 */
abstract class ChequeIntent {
    /** Request a chequebook of sheetCount sheets for deposit (the chequebook request screen). */
    data class RequestChequebook(val deposit: String, val sheetCount: Int) : ChequeIntent()

    data class Confirm(val nid: String, val body: PichakChequeConfirmBody) : ChequeIntent()
}
