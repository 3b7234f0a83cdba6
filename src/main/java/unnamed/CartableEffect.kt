package unnamed

import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * One-off cartable events a page hands on to its container.
 */
sealed class CartableEffect : ViewEvent() {
    /**
     * A page finished loading: requests (null when nothing new arrived) of page; statusReferPage is
     * the page the user should be taken to (the page a request moved to).
     */
    data class Loaded(val requests: List<PaymentRequest>?, val page: CartablePage,
                      val statusReferPage: CartablePage) : CartableEffect()
}
