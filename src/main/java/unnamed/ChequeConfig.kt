package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo

/**
 * The cheque services the server's configs open: Chakad (digital cheques) when its feature flag is
 * on.
 */
class ChequeConfig {
    val isChakadEnabled: Boolean get() = UserInfo.isChakadEnabled()
}
