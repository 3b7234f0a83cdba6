package unnamed

import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The app's own passcode: its strength rules, and the salted hash kept in UserInfo.password
 * ("salt:hash", PBKDF2 with HMAC-SHA256, hex). A saved passcode expires after PASSCODE_LIFETIME_DAYS.
 */
class PasscodeChecker {

    /**
     * One strength rule as the lock screen shows it: its text and icon views, and whether the
     * typed passcode meets it.
     */
    data class Strength(val textViewId: Int, val imageViewId: Int, val isMet: Boolean) {
        val colorRes: Int get() = if (isMet) R.color.success_snackbar_back else R.color.error_message
        val iconRes: Int get() = if (isMet) R.drawable.ic_rule_met else R.drawable.ic_rule_unmet
    }

    fun checkStrength(passcode: String): List<Strength> = listOf(
        Strength(R.id.rule_length_text, R.id.rule_length_icon, passcode.length >= MIN_LENGTH),
        Strength(R.id.rule_digit_text, R.id.rule_digit_icon, passcode.any { it.isDigit() }),
        Strength(R.id.rule_letter_text, R.id.rule_letter_icon, passcode.any { it.isLetter() }),
    )

    fun hasStoredPasscode(): Boolean = !UserInfo.password.isNullOrEmpty()

    fun matchesStored(passcode: String): Boolean {
        val stored = UserInfo.password ?: return false
        val salt = stored.substringBefore(':', "")
        return salt.isNotEmpty() && stored == salt + ":" + hash(salt, passcode)
    }

    fun savePasscode(passcode: String) {
        val bytes = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val salt = bytes.joinToString("") { "%02x".format(it) }
        UserInfo.password = salt + ":" + hash(salt, passcode)
        UserInfo.localPasswordExpireDate =
            (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(PASSCODE_LIFETIME_DAYS)).toString()
        UserInfo.isNewPassword = false
    }

    private fun hash(salt: String, passcode: String): String =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(passcode.toCharArray(), salt.toByteArray(), HASH_ITERATIONS, 256))
            .encoded
            .joinToString("") { "%02x".format(it) }

    companion object {
        const val MIN_LENGTH = 8
        const val PASSCODE_LIFETIME_DAYS = 90L
        const val HASH_ITERATIONS = 600_000
    }
}
