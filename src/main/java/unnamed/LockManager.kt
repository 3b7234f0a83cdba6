package unnamed

import android.content.Context
import ir.dradevo.kilid.common.data.userinfo.UserInfo

/**
 * The app lock: the pattern or password the user unlocks the app with.
 */
class LockManager {

    fun isLockEnabled(): Boolean = !UserInfo.pattern.isNullOrEmpty() || !UserInfo.password.isNullOrEmpty()

    /**
     * Forgets the lock, so the next start asks the user to set one up again.
     */
    fun clearLock(context: Context) {
        UserInfo.pattern = null
        UserInfo.password = null
    }
}
