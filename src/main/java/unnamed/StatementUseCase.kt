package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.Statement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reads an account's statement page by page from the bank server. The answer is delivered on the
 * main thread.
 */
class StatementUseCase(private val api: ApiService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * length transactions from offset; the dates (yyyy/MM/dd) narrow the period when given.
     */
    fun getStatement(
        accountNo: String,
        length: Int,
        offset: Int,
        fromDate: String?,
        toDate: String?,
        callback: DepositOwnerCallback<in Statement?>
    ) {
        scope.launch {
            when (val result = safeApiCall {
                api.getStatement(UserInfo.nationalId ?: "", accountNo, length, offset, fromDate, toDate)
            }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
