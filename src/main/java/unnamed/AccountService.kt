package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The signing ceremony of a deposit for a payment request. Answers are delivered on the main
 * thread.
 */
class AccountService(private val api: ApiService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The deposit's signers (CeremoniesAndPersonList): the plain ceremony and the order the bank
     * proposes. The request is the one the signers are chosen for; the bank answers per deposit.
     */
    fun getCeremonies(deposit: String?, paymentRequest: PaymentRequest, callback: ResultCallback) {
        scope.launch {
            when (val result = safeApiCall { api.getDepositCeremonies(UserInfo.nationalId ?: "", deposit.orEmpty()) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
