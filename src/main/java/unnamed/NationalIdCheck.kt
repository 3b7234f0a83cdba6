@file:JvmName("NationalIdCheck")

package unnamed

/**
 * Whether this text is a valid Iranian national id (کد ملی): ten digits, not all the same, whose
 * last digit is the check digit. With s = sum of the first nine digits weighted 10 down to 2 and
 * r = s mod 11, the check digit is r when r < 2 and 11 - r otherwise. Persian digits are accepted.
 * For example "0499370899" is valid and "0499370898" is not.
 */
fun String.processNid(): Boolean {
    val nid = trim().fa2en()
    if (nid.length != 10 || !nid.all { it in '0'..'9' }) return false
    if (nid.all { it == nid[0] }) return false
    val digits = nid.map { it - '0' }
    val sum = (0 until 9).sumOf { digits[it] * (10 - it) }
    val r = sum % 11
    val check = digits[9]
    return if (r < 2) check == r else check == 11 - r
}
