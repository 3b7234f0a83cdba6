package unnamed

/**
 * Text helpers shared by the models and screens.
 */
object StringUtils {

    /** True for null and for "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Persian and Arabic digits (and the Persian decimal mark) turned into ASCII ones. */
    @JvmStatic
    fun toEnglishDigits(text: String?): String = AppUtils.toEnglishDigits(text ?: "")
}
