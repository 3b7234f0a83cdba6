package unnamed

import ir.dradevo.kilid.common.domain.model.ChakadRevokeCertBody

sealed class RevokeCertIntent {
    /** Revoke the digital certificate of the customer nid for the reason in body. */
    data class Revoke(val nid: String, val body: ChakadRevokeCertBody) : RevokeCertIntent()
}
