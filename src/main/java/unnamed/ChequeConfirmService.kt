package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Accepts or rejects a received Pichak cheque. The answer, delivered on the main thread, is the
 * body's accept value that the bank took.
 */
class ChequeConfirmService(private val api: ApiService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun confirmCheque(callback: DepositOwnerCallback<Int?>, body: PichakChequeConfirmBody) {
        scope.launch {
            when (val result = safeApiCall { api.acceptPichakCheque(UserInfo.nationalId ?: "", body) }) {
                is RequestResult.Success -> callback.onSuccess(body.accept)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
