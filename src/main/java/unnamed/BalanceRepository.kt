/*
 * Fetches the user's accounts by national id and hands the list or the error to a callback on the
 * main thread.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches the user's accounts from the bank server. The answer is delivered on the main thread.
 */
class BalanceRepository(private val api: ApiService) {

    /**
     * With SupervisorJob, a failed fetch does not stop the scope from launching later fetches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun fetchAccounts(callback: DepositOwnerCallback<ArrayList<Account>>) {
        scope.launch {
            // A missing national id is sent as an empty string, and null data becomes an empty
            // list.
            when (val result = safeApiCall { api.getDeposits(UserInfo.nationalId ?: "") }) {
                is RequestResult.Success -> callback.onSuccess(result.data ?: ArrayList())
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
