package unnamed

import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * The rows of a cartable page: position is the row to scroll back to (-1 for none); autoScroll is
 * true when the rows were appended to a list already shown.
 */
data class RequestList(val requests: List<PaymentRequest>, val position: Int, val autoScroll: Boolean)
