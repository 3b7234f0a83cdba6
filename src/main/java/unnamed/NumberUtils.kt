package unnamed

/** Turns digits between the Latin (ASCII) and the Persian forms; other characters are kept. */
object NumberUtils {

    private const val PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹"

    /** "1,250" gives "۱,۲۵۰". */
    @JvmStatic
    fun toPersianNumbers(text: String): String =
        text.map { if (it in '0'..'9') PERSIAN_DIGITS[it - '0'] else it }.joinToString("")

    /** Persian and Arabic-Indic digits as ASCII digits: "۱۲۳" gives "123". */
    @JvmStatic
    fun getLatinNumbers(text: String): String = text.fa2en()
}
