package unnamed

import ir.dradevo.kilid.common.domain.model.PaymentDestination

/** Orderings of the payment-request lists. */
object CollectionUtils {

    /**
     * Destinations by the order of their state (failures first, successes last, those with no
     * state before all); the sort is stable, so equal states keep their order.
     */
    @JvmStatic
    fun sort(destinations: MutableList<PaymentDestination?>) {
        destinations.sortWith(compareBy { it?.state?.order })
    }
}
