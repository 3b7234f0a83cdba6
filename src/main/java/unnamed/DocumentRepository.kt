package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.body.SignBody
import ir.dradevo.kilid.model.kept.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.security.Signature
import retrofit2.Response

/**
 * The documents the user is asked to sign, on the bank server. Every answer is delivered on the
 * main thread; the actions answer with the document as it stands after them.
 */
class DocumentRepository(private val api: ApiService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val nid: String get() = UserInfo.nationalId ?: ""

    private fun <T> request(callback: DepositOwnerCallback<in T?>, call: suspend () -> Response<T>) {
        scope.launch {
            when (val result = safeApiCall(call)) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    /**
     * The documents in any of the given statuses (created, pending, inprogress, done, rejected).
     */
    fun getDocuments(callback: DepositOwnerCallback<in ArrayList<Document>?>, vararg statuses: String) =
        request(callback) { api.getDocuments(nid, statuses.toList()) }

    fun getDocument(uuid: String, callback: DepositOwnerCallback<in Document?>) =
        request(callback) { api.getDocument(nid, uuid) }

    fun signDocument(uuid: String, body: SignBody, callback: DepositOwnerCallback<in Document?>) =
        request(callback) { api.signDocument(nid, uuid, body) }

    fun unsignDocument(uuid: String, callback: DepositOwnerCallback<in Document?>) =
        request(callback) { api.unsignDocument(nid, uuid) }

    fun rejectDocument(uuid: String, callback: DepositOwnerCallback<in Document?>, signature: Signature?) =
        request(callback) { api.rejectDocument(nid, uuid, signature) }

    fun hideDocument(uuid: String, callback: DepositOwnerCallback<in Document?>, signature: Signature?) =
        request(callback) { api.hideDocument(nid, uuid, signature) }
}
