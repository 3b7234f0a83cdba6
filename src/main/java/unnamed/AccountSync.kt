package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Balance
import ir.dradevo.kilid.common.domain.model.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches the balances of accounts from the bank server. Besides the caller's own callback, a
 * listener set with setCallback hears every answer; null removes it.
 */
class AccountSync(private val api: ApiService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var listener: DepositOwnerCallback<ArrayList<Balance>>? = null

    fun setCallback(callback: DepositOwnerCallback<ArrayList<Balance>>?) {
        listener = callback
    }

    /**
     * manualRefresh is true when the user asked for one account's balance by tapping it.
     */
    fun fetchBalances(
        accountNos: Array<String>,
        manualRefresh: Boolean?,
        callback: DepositOwnerCallback<ArrayList<Balance>>
    ) {
        scope.launch {
            when (val result = safeApiCall { api.getBalance(UserInfo.nationalId ?: "", accountNos.toList()) }) {
                is RequestResult.Success -> {
                    val balances = result.data ?: ArrayList()
                    callback.onSuccess(balances)
                    listener?.onSuccess(balances)
                }
                is RequestResult.Error -> {
                    val error = result.error ?: ResponseError(null)
                    callback.onError(error)
                    listener?.onError(error)
                }
            }
        }
    }
}
