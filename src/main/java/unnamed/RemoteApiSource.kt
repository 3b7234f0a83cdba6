/*
 * Wraps ApiService calls as Flows for RemoteDataSource: each method builds a cold flow that, when
 * collected, runs one api call inside safeApiCall and emits that single result. Every call passes
 * UserInfo.nationalId as its first argument, or an empty string when it is null. Only saveJobInfo
 * does more work: its two helpers serialize the body and collect new attachment files, and both
 * write shared state into GatewayRequestSigner before the request is made.
 */
package unnamed

import com.google.gson.GsonBuilder
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites.DeleteBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferBody
import ir.dradevo.kilid.presentation.ui.fragment.drawer.SaveJobInfoBody
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteApiSource(private val api: ApiService) : RemoteDataSource {

    override suspend fun saveJobInfo(
        body: SaveJobInfoBody,
        files: ArrayList<PaymentDestination.PaymentRowAttachment>
    ): Flow<Any?> {
        // Kotlin evaluates arguments left to right, so pendingBody is set by toRequestBody before
        // getAttachmentParts sets the upload data. Both happen only when the flow is collected.
        return flow { emit(safeApiCall { api.submitProfileWithFiles(UserInfo.nationalId.orEmpty(), body.toRequestBody(), files.getAttachmentParts()) }) }
    }

    override suspend fun getCardList(): Flow<Any?> {
        return flow { emit(safeApiCall { api.getJobs(UserInfo.nationalId.orEmpty()) }) }
    }

    override suspend fun uploadFile(body: MultipartBody.Part): Flow<Any?> {
        return flow { emit(safeApiCall { api.uploadAvatar(UserInfo.nationalId.orEmpty(), body) }) }
    }

    override suspend fun getFavorites(): Flow<Any?> {
        return flow { emit(safeApiCall { api.getCards(UserInfo.nationalId.orEmpty()) }) }
    }

    override suspend fun getTransferStatus(): Flow<Any?> {
        return flow { emit(safeApiCall { api.unSetAvatar(UserInfo.nationalId.orEmpty()) }) }
    }

    override suspend fun removeCard(id: String): Flow<Any?> {
        return flow { emit(safeApiCall { api.getJobAttachment(UserInfo.nationalId.orEmpty(), id) }) }
    }

    override suspend fun getPaymentHistory(): Flow<Any?> {
        return flow { emit(safeApiCall { api.getJobInfo(UserInfo.nationalId.orEmpty()) }) }
    }

    override suspend fun getSettings(): Flow<Any?> {
        return flow { emit(safeApiCall { api.getCardFavorites(UserInfo.nationalId.orEmpty()) }) }
    }

    override suspend fun deleteCard(body: DeleteBody): Flow<Any?> {
        return flow { emit(safeApiCall { api.removeCardFavorite(UserInfo.nationalId.orEmpty(), body) }) }
    }

    override suspend fun requestOtp(body: CardOtpRequest): Flow<Any?> {
        return flow {
            emit(safeApiCall {
                // The third argument is always the literal string "true".
                api.requestShetabOtp(
                    UserInfo.nationalId.orEmpty(),
                    body,
                    "true"
                )
            })
        }
    }

    override suspend fun transferCard(body: CardTransferBody): Flow<Any?> {
        return flow { emit(safeApiCall { api.transferCard(UserInfo.nationalId.orEmpty(), body) }) }
    }

    override suspend fun uploadJobRequest(
        body: String,
        propertyTypeId: String?,
        documentId: String?,
        paymentTypeId: String?,
        debtorNationalId: String?,
        endorserName: String?,
        creditorSubject: List<String?>?,
    ): Flow<Any?> {
        // Null optional fields become empty strings, and a null creditorSubject becomes an empty
        // list. Null entries are dropped, so listOf("a", null) is sent as ["a"].
        return flow { emit(safeApiCall { api.getCardTransferHistories(UserInfo.nationalId.orEmpty(),
            CardTransferHistoryBody(body), propertyTypeId.orEmpty(), documentId.orEmpty(), paymentTypeId.orEmpty(),
            debtorNationalId.orEmpty(), endorserName.orEmpty(), creditorSubject.orEmpty().filterNotNull())}) }
    }

    override suspend fun getCardInfo(body: CardInfoBody): Flow<Any?> {
        return flow { emit(safeApiCall { api.prePayCard(UserInfo.nationalId.orEmpty(),body)}) }
    }

    private fun SaveJobInfoBody.toRequestBody(): RequestBody {
        // Fields that JsonExclusionStrategy rejects are left out of the JSON.
        val json = GsonBuilder().setExclusionStrategies(JsonExclusionStrategy()).create()
        val jsonString = json.toJson(this)
        // Stores the exact JSON text in GatewayRequestSigner, so it holds the same string that
        // becomes the request body.
        GatewayRequestSigner.pendingBody = jsonString
        val bytes = jsonString.toByteArray()
        // toByteArray uses UTF-8, which matches the declared charset. Offset 0 with bytes.size
        // sends the whole array.
        return bytes.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            0,
            bytes.size
        )
    }

    /**
     * A row counts as a new upload only if it has a path and no id. For example, of three rows
     * where one already has an id, two parts are built.
     */
    private fun ArrayList<PaymentDestination.PaymentRowAttachment>.getAttachmentParts(): ArrayList<MultipartBody.Part> {
        val newFiles = arrayListOf<Any?>();
        this?.forEach {
            if (it?.path != null && it.id == null)
                newFiles.add(File(it?.path ?: ""))
        }
        // When no new file exists, forceSigning is set to true. This method never resets it.
        if (newFiles.isEmpty())
            GatewayRequestSigner.forceSigning = true
        // Hands the signer the File objects themselves, not the multipart parts.
        GatewayRequestSigner.setUploadData(null, newFiles, null)
        val fileList = arrayListOf<MultipartBody.Part>()
        // Repeats the same filter as the first loop, so the parts follow the same order as the
        // files given to the signer.
        this?.forEach {
            if (it?.path != null && it.id == null) {
                val file = File(it?.path ?: "")
                // A null type, or one that does not parse, gives the part a null media type.
                val part = file.asRequestBody(it.type?.let { it.toMediaTypeOrNull() })
                // Every part uses the form field name "jobAttachment" and the file's own name.
                fileList.add(MultipartBody.Part.createFormData("jobAttachment", file.name, part))
            }

        }
        return fileList
    }

}
