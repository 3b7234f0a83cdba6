package unnamed

/**
 * The rules an internet-bank (web) password must meet, as AppConfig.displayOptions states them:
 * at least [MIN_LENGTH] characters, a lower-case and an upper-case Latin letter, a digit and a
 * symbol.
 */
class PassStrengthChecker {

    /** Every rule, in the order the screen lists them, each with whether [password] meets it. */
    fun evaluate(password: String): List<PassStrengthResult.Item> = listOf(
        PassStrengthResult.Item(R.id.web_rule_length_text, R.id.web_rule_length_icon, password.length >= MIN_LENGTH),
        PassStrengthResult.Item(R.id.web_rule_lowercase_text, R.id.web_rule_lowercase_icon, password.any { it in 'a'..'z' }),
        PassStrengthResult.Item(R.id.web_rule_uppercase_text, R.id.web_rule_uppercase_icon, password.any { it in 'A'..'Z' }),
        PassStrengthResult.Item(R.id.web_rule_digit_text, R.id.web_rule_digit_icon, password.any { it in '0'..'9' }),
        PassStrengthResult.Item(R.id.web_rule_symbol_text, R.id.web_rule_symbol_icon, password.any { !it.isLetterOrDigit() && !it.isWhitespace() }),
    )

    /** The rules [password] does not meet yet; empty when it meets them all. */
    fun unmetRequirements(password: String): List<PassStrengthResult.Item> = evaluate(password).filter { !it.isPassed }

    companion object {
        const val MIN_LENGTH = 8
    }
}
