package unnamed

import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.security.Signature

/**
 * What a cartable page asks its CartableViewModel to do.
 */
sealed class CartableIntent {
    /** A new search; count is the offset to load from (0 restarts from the top, null keeps it). */
    data class Search(val query: String = "", val count: Int? = 0) : CartableIntent()

    /** The next page of the current search. */
    data class LoadMore(val query: String) : CartableIntent()

    data class Sign(val request: PaymentRequest, val signature: Signature) : CartableIntent()
    data class Unsign(val request: PaymentRequest, val signature: Signature) : CartableIntent()
    data class Archive(val request: PaymentRequest, val signature: Signature) : CartableIntent()
    data class Delete(val request: PaymentRequest, val signature: Signature) : CartableIntent()
    data class Pay(val request: PaymentRequest, val otp: String?, val signature: Signature) : CartableIntent()
    data class Clone(val request: PaymentRequest) : CartableIntent()
    data class Inquire(val request: PaymentRequest) : CartableIntent()
}
