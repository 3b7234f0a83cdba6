package unnamed

/**
 * The server stamps each transfer with "yyyyMMddHHmmss" (solar hijri). These helpers cut that
 * stamp for the history list.
 */

/**
 * The day of a stamp, "1403/05/10", by which the history is grouped; "" when the stamp is missing
 * or shorter than a date.
 */
fun String?.toHistoryDate(): String? {
    if (this == null || length < 8) return ""
    return "${substring(0, 4)}/${substring(4, 6)}/${substring(6, 8)}"
}

/**
 * Splits "date time" at the space: "1403/05/10 14:30" gives ["1403/05/10", "14:30"]; a text with no
 * space gives a single part.
 */
fun String.splitDateTime(): List<String?> = split(" ")

/**
 * The parts of a stamp: year, month, day, hour, minute and second; null when the stamp is not
 * 14 digits.
 */
fun String.toDateTime(): List<String>? {
    if (length != 14 || any { !it.isDigit() }) return null
    return listOf(
        substring(0, 4), substring(4, 6), substring(6, 8),
        substring(8, 10), substring(10, 12), substring(12, 14)
    )
}

/**
 * "1403/05/10 14:30" from the parts of toDateTime; null for null parts.
 */
fun List<String>?.formatDateTime(): String? {
    if (this == null || size < 5) return null
    return "${this[0]}/${this[1]}/${this[2]} ${this[3]}:${this[4]}"
}
