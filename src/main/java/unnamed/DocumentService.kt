/*
 * Fetches a document's history and posts comments to it. Each request runs in a coroutine on the
 * main thread, and the History result goes to the caller's callback.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.History
import ir.dradevo.kilid.model.PaymentRequestHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The history and comments of a document to sign, as HistoryFragment shows them. Answers are
 * delivered on the main thread.
 */
class DocumentService(private val api: ApiService) {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope's other requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Read on every call, so the next request uses the current national id, or an empty string
     * when none is set.
     */
    private val nid: String get() = UserInfo.nationalId ?: ""

    fun <T> getHistory(uuid: String, callback: DepositOwnerCallback<T>) =
        deliver(callback) { api.getDocumentHistories(nid, uuid) }

    fun <T> addComment(commentText: String, uuid: String, callback: DepositOwnerCallback<T>) =
        deliver(callback) {
            api.addDocumentHistory(nid, uuid, PaymentRequestHistory(commentText))
        }

    /**
     * The History body is passed on cast to T. An error that carries no details is reported as a
     * ResponseError built from null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> deliver(callback: DepositOwnerCallback<T>, call: suspend () -> retrofit2.Response<History>) {
        scope.launch {
            when (val result = safeApiCall(call)) {
                is RequestResult.Success -> callback.onSuccess(result.data as T)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
