package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo

/**
 * What the screens read of the stored user: the customer number (cif).
 */
class SharedPrefUseCase {
    fun getCif(): String? = UserInfo.cif
}
