package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.PichakChequeTransferBody
import ir.dradevo.kilid.model.PichakTransferResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Returns (gives back) a received Pichak cheque, accepting or rejecting the transfer as body says.
 * The answer is delivered on the main thread.
 */
class ChequeReturnViewModel(private val pichakApi: PichakApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun returnCheque(callback: DepositOwnerCallback<in PichakTransferResponse>, body: PichakChequeTransferBody) {
        scope.launch {
            when (val result = safeApiCall { pichakApi.transfer(UserInfo.nationalId ?: "", body) }) {
                is RequestResult.Success -> callback.onSuccess(result.data ?: PichakTransferResponse(null))
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
