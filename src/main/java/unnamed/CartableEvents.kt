package unnamed

import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableItem
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetInquiryResult

/** The answers of the Chakad cartable and of its cheque inquiry. */
sealed class CartableEvents : ViewEvent() {
    /** The cheques of the cartable, as the bank listed them. */
    data class Loaded(val items: List<CartableItem>) : CartableEvents()

    /** One cheque as the inquiry shows it. */
    data class InquiryResult(val result: ChakadChequeSheetInquiryResult) : CartableEvents()
}
