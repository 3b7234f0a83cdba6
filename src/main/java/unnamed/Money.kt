package unnamed

/** An amount typed as digits (Latin or Persian), for display. */
fun toMoney(text: String): Money = Money(text)

class Money(private val text: String) {
    /**
     * The digits grouped in threes from the right with ",": "۱۲۳۴۵۶۷" gives "۱,۲۳۴,۵۶۷". Anything
     * that is not a digit is dropped; no digits give "".
     */
    fun grouped(): Money {
        val digits = text.filter { it.isDigit() }
        val out = StringBuilder()
        digits.forEachIndexed { i, c ->
            if (i > 0 && (digits.length - i) % 3 == 0) out.append(',')
            out.append(c)
        }
        return Money(out.toString())
    }

    fun asText(): String = text
}
