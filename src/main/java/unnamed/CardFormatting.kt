package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * An amount with its digits grouped by three, "25,000,000", and the map between the typed and the
 * shown positions. Persian digits are grouped like Latin ones.
 */
class GroupedAmount(val result: AnnotatedString, val offsetMapping: OffsetMapping) {
    fun toTransformedText(): TransformedText = TransformedText(result, offsetMapping)
}

fun formatAmount(text: String, separator: Char = ','): GroupedAmount {
    val digits = text.length
    val grouped = StringBuilder()
    text.forEachIndexed { index, c ->
        // A separator goes before every group of three counted from the right end.
        if (index > 0 && (digits - index) % 3 == 0) grouped.append(separator)
        grouped.append(c)
    }
    val shown = grouped.toString()
    return GroupedAmount(AnnotatedString(shown), object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Counts the separators placed before the characters 1 until offset.
            val before = (1 until offset.coerceAtMost(digits)).count { (digits - it) % 3 == 0 }
            return minOf(offset.coerceAtLeast(0) + before, shown.length)
        }

        override fun transformedToOriginal(offset: Int): Int {
            val separators = shown.take(offset).count { it == separator }
            return minOf(offset - separators, digits)
        }
    })
}

/**
 * An amount taken from text, to be shown with or without its thousands separators:
 * parseAmount("25000").withSeparators().format() gives "25,000".
 */
class ParsedAmount(private val digits: String, private val separators: Boolean = false) {
    fun withSeparators(): ParsedAmount = ParsedAmount(digits, true)

    fun format(): String = if (separators) formatAmount(digits).result.text else digits
}

fun parseAmount(text: String): ParsedAmount = ParsedAmount(text.filter { it.isDigit() })

/**
 * Persian (۰-۹) and Arabic (٠-٩) digits become Latin and anything that is not a digit is dropped,
 * so "۵۰۴۷ ۰۶۱۰" gives "50470610".
 */
fun normalizeCardNumber(text: String): String = buildString {
    text.forEach { c ->
        when (c) {
            in '0'..'9' -> append(c)
            in '\u06f0'..'\u06f9' -> append('0' + (c - '\u06f0'))
            in '\u0660'..'\u0669' -> append('0' + (c - '\u0660'))
        }
    }
}

/**
 * Persian-digit forms of numbers for display.
 */
object PersianUtils {
    fun toPersianNumbers(text: String): String = buildString {
        text.forEach { c -> append(if (c in '0'..'9') '\u06f0' + (c - '0') else c) }
    }
}
