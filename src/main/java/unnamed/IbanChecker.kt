package unnamed

import java.math.BigInteger

/**
 * The ISO 13616 check of an IBAN: the country code and check digits are moved to the end, letters
 * become numbers (A = 10 ... Z = 35), and the whole number modulo 97 must be 1.
 */
object IbanChecker {

    @JvmStatic
    fun isValid(iban: String?): Boolean {
        val text = iban?.replace(" ", "")?.uppercase() ?: return false
        if (text.length < 5 || !text.all { it.isLetterOrDigit() && it.code < 128 }) return false
        val moved = text.substring(4) + text.substring(0, 4)
        val digits = buildString {
            for (c in moved) if (c.isDigit()) append(c) else append(c - 'A' + 10)
        }
        return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }
}
