package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.UserRest

/**
 * The signed-in user. Setting null signs the user out and forgets what was stored about them.
 */
class UserRepository {

    fun setCurrentUser(user: UserRest?) {
        if (user == null) {
            UserInfo.clearUserInfo()
        } else {
            UserInfo.names = user.namePair
        }
    }
}
