package unnamed

/**
 * Checks of the numbers a customer types: Iranian mobile numbers and national codes.
 */
object PhoneValidator {

    private val mobilePattern = Regex("^(\\+98|0098|98|0)?9\\d{9}$")

    /**
     * A mobile number as 09xxxxxxxxx, 9xxxxxxxxx, +989xxxxxxxxx or 00989xxxxxxxxx.
     */
    @JvmStatic
    fun isValid(phone: String): Boolean = mobilePattern.matches(phone.trim())

    @JvmStatic
    fun isValidPhoneNumber(phone: String): Boolean = isValid(phone)

    /**
     * Ten digits, not all the same, whose last digit is the check digit of the first nine:
     * s = sum of digit(i) * (10 - i) for i = 0..8, r = s mod 11; the check digit is r when r < 2,
     * else 11 - r.
     */
    @JvmStatic
    fun isValidNationalCode(code: String): Boolean {
        if (code.length != 10 || !code.isDigits()) return false
        if (code.all { it == code[0] }) return false
        val digits = code.map { it - '0' }
        val sum = (0..8).sumOf { digits[it] * (10 - it) }
        val r = sum % 11
        val check = digits[9]
        return if (r < 2) check == r else check == 11 - r
    }
}

fun String.isPhoneCorrect(): Boolean = PhoneValidator.isValid(this)

fun String.isNationalNumberCorrect(): Boolean = PhoneValidator.isValidNationalCode(this)

/** True for a non-empty string of ASCII digits only. */
fun String.isDigits(): Boolean = isNotEmpty() && all { it in '0'..'9' }

/** Persian and Arabic digits in the text become ASCII digits. */
fun String.toEnglishDigits(): String = AppUtils.toEnglishDigits(this)
