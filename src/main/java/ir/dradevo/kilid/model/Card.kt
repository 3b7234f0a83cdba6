/*
 * Strips spaces, optionally hides characters 7 to 12, then joins groups of four with two spaces.
 */
package ir.dradevo.kilid.model

const val CARD_MASK = "[0000]-[0000]-[0000]-[0000]"

fun chunkCardNumber(pan: String?, mask: Boolean = false): String {
    if (pan == null) return ""
    var cardNumber = pan.replace(" ", "")
    if (mask) {
        // Input shorter than 12 characters makes replaceRange throw.
        cardNumber = cardNumber.replaceRange(6, 12, "******")
    }
    return cardNumber
        .chunked(4)
        .joinToString("  ")
}
