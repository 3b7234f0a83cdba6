@file:JvmName("DateTimeFormats")

package unnamed

/**
 * A date as the server sends it (yyyyMMdd, or already split by '/' or '-') as
 * [yyyy/MM/dd, yyyy, MM, dd]. Text that is not a date comes back whole as the only element.
 */
fun String?.date2Str(): List<String> {
    val digits = this?.filter { it.isDigit() } ?: return listOf("")
    if (digits.length != 8) return listOf(this)
    val year = digits.substring(0, 4)
    val month = digits.substring(4, 6)
    val day = digits.substring(6, 8)
    return listOf("$year/$month/$day", year, month, day)
}

/**
 * A time as the server sends it (HHmmss or HHmm) as HH:mm:ss or HH:mm. Other text is returned as
 * it is.
 */
fun String?.time2Str(): String {
    val text = this ?: return ""
    val digits = text.filter { it.isDigit() }
    return when (digits.length) {
        6 -> "${digits.substring(0, 2)}:${digits.substring(2, 4)}:${digits.substring(4, 6)}"
        4 -> "${digits.substring(0, 2)}:${digits.substring(2, 4)}"
        else -> text
    }
}
