package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo

/**
 * Whether the lock screen must ask for a new passcode after an unlock: true once the saved
 * passcode has passed its expiry date (UserInfo.localPasswordExpireDate, ms since the epoch).
 */
object FingerprintHelper {

    @JvmStatic
    fun isAvailable(): Boolean {
        val expiresAt = UserInfo.localPasswordExpireDate?.toLongOrNull() ?: return false
        return System.currentTimeMillis() > expiresAt
    }
}
