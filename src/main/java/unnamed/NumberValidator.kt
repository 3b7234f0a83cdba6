package unnamed

/**
 * Checks that a text is a number made only of the digits 0 to 9, as bill ids, pay ids and the
 * bank's amounts are.
 */
object NumberValidator {

    /** False for null, an empty text or any character other than 0-9 (spaces and signs too). */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrEmpty() && value.all { it in '0'..'9' }
}
