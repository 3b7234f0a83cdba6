package unnamed

/**
 * The pages of the payment-request cartable, by their tab index: paid requests, requests ready to
 * pay (signed) and requests waiting for signatures.
 */
enum class CartablePage(val index: Int) {
    PAID(0),
    READY(1),
    WAIT(2);

    companion object {
        fun of(index: Int): CartablePage = entries.first { it.index == index }
    }
}
