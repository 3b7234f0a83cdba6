package unnamed

/**
 * Reads the Sayyad id out of what a cheque's QR code holds. The id is the first run of exactly 16
 * digits (Persian or Arabic-Indic digits count, and come out as ASCII), whatever text or separators
 * surround it: "1234567890123456" and "sayad:۱۲۳۴۵۶۷۸۹۰۱۲۳۴۵۶|..." both give "1234567890123456".
 * Text with no such run, or with only longer or shorter digit runs, gives null.
 */
object SayyadCodeParser {

    const val SAYYAD_ID_LENGTH = 16

    private val digitRun = Regex("[0-9]+")

    @JvmStatic
    fun parse(contents: String?): String? {
        if (contents == null) return null
        return digitRun.findAll(contents.fa2en())
            .map { it.value }
            .firstOrNull { it.length == SAYYAD_ID_LENGTH }
    }

    /**
     * A Sayyad id as the user typed it is valid when, trimmed and in ASCII digits, it is 16 digits.
     */
    @JvmStatic
    fun isValid(sayyadId: String?): Boolean {
        val id = sayyadId?.trim()?.fa2en() ?: return false
        return id.length == SAYYAD_ID_LENGTH && id.all { it in '0'..'9' }
    }
}
