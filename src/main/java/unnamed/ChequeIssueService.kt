package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChequeReasonResponse
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.PichakIssueChequeBody
import ir.dradevo.kilid.model.PichakIssueChequeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Registers (issues) Pichak cheques and reads the reasons a cheque may be issued for. Answers are
 * delivered on the main thread.
 */
class ChequeIssueService(private val api: ApiService, private val pichakApi: PichakApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Registers body's cheque on depositNumber's chequebook. token, when given, is sent as the
     * bearer token of the call.
     */
    fun issueCheque(
        callback: ResponseCallback<PichakIssueChequeResponse?>,
        token: String?,
        depositNumber: String,
        body: PichakIssueChequeBody
    ) {
        scope.launch {
            val authorization = token?.let { "Bearer $it" }
            when (val result = safeApiCall {
                pichakApi.issue(UserInfo.nationalId ?: "", authorization, depositNumber, body)
            }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    /**
     * scope names the service asking, e.g. "pichak".
     */
    fun getChequeReasons(callback: ResponseCallback<ChequeReasonResponse?>, scope: String) {
        this.scope.launch {
            when (val result = safeApiCall { api.getChequeReasons(UserInfo.nationalId ?: "", scope) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
