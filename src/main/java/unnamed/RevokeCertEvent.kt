package unnamed

import ir.dradevo.kilid.common.domain.model.RevokeCertResponse

sealed class RevokeCertEvent : ViewEvent() {
    /** The bank took the revocation; response carries its order id. */
    data class Revoked(val response: RevokeCertResponse?) : RevokeCertEvent()
}
