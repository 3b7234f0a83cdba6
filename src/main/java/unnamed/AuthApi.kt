package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.Challenge

/** The calls of the web sign-in: the challenge the app signs before it opens a signed-in page. */
class AuthApi(private val service: KilidService) {
    fun requestChallenge(callback: RetrofitCallback<Challenge>) {
        service.getChallenge(UserInfo.nationalId).enqueue(callback)
    }
}
