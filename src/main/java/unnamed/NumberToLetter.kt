/*
 * Spells a digit string in Persian. It splits the digits into groups of three from the right,
 * words each group, and joins the groups, each with its scale word, by the conjunction.
 */
package unnamed

/**
 * Spells a whole number out in Persian words, e.g. "1250" gives "یک هزار و دویست و پنجاه".
 */
object NumberToLetter {
    /**
     * Slot 0 of each table is empty (slot 1 of tens too), so each table is read with the digit
     * itself.
     */
    private val ones = arrayOf("", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه")
    private val teens = arrayOf("ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده")
    private val tens = arrayOf("", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود")
    private val hundreds = arrayOf("", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد")
    private val scales = arrayOf("", "هزار", "میلیون", "میلیارد", "تریلیون", "تریلیارد", "کوادریلیون")

    @JvmStatic
    fun numberToLetter(number: String): String {
        // Blanks and leading zeros are removed first, so "", "0" and "000" all give the zero word.
        val digits = number.trim().trimStart('0')
        if (digits.isEmpty()) return "صفر"
        // For example, "1000015" in threes from the right gives groups 15, 0, 1. Group 2 becomes
        // one plus the million scale, the empty thousands group is skipped, and group 0 becomes
        // the teens word for 15.
        val groups = digits.reversed().chunked(3).map { it.reversed().toInt() }
        val parts = mutableListOf<String>()
        for (i in groups.indices.reversed()) {
            if (groups[i] == 0) continue
            val words = threeDigits(groups[i])
            parts.add(if (i == 0) words else "$words ${scales[i]}")
        }
        return parts.joinToString(" و ")
    }

    private fun threeDigits(value: Int): String {
        val parts = mutableListOf<String>()
        if (value >= 100) parts.add(hundreds[value / 100])
        val rest = value % 100
        when {
            rest in 10..19 -> parts.add(teens[rest - 10])
            else -> {
                if (rest >= 20) parts.add(tens[rest / 10])
                if (rest % 10 != 0) parts.add(ones[rest % 10])
            }
        }
        return parts.joinToString(" و ")
    }
}
