package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.body.DefaultAccountBody

/** Tells the server which account is the user's default ("0" for none). */
class DefaultAccountUseCase(private val service: KilidService) {

    @Suppress("UNCHECKED_CAST")
    fun setDefaultAccount(accountNo: String?, callback: DepositOwnerCallback<Any?>) {
        service.setDefaultAccount(UserInfo.nationalId, DefaultAccountBody(accountNo))
            .enqueueTo(callback as DepositOwnerCallback<GenericResponse?>)
    }
}
