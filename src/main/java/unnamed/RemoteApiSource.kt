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

class RemoteApiSource(private val api: SayadService) : RemoteDataSource {

    override suspend fun saveJobInfo(
        body: SaveJobInfoBody,
        files: ArrayList<PaymentDestination.PaymentRowAttachment>
    ): Flow<Any?> {
        // Arguments run left to right, so the signer gets the pending JSON before the attachment
        // data.
        return flow { emit(Try { api.submitProfileWithFiles(UserInfo.getNationalId(), body.toRequestBody(), files.getAttachmentParts()) }) }
    }

    override suspend fun getCardList(): Flow<Any?> {
        // The flow is cold. The call and the national-id lookup run on each collect, and each run
        // emits one value.
        return flow { emit(Try { api.getJobs(UserInfo.getNationalId()) }) }
    }

    override suspend fun uploadFile(body: FileUploadHolder.FilePart): Flow<Any?> {
        return flow { emit(Try { api.uploadAvatar(UserInfo.getNationalId(), body) }) }
    }

    override suspend fun getFavorites(): Flow<Any?> {
        return flow { emit(Try { api.getCards(UserInfo.getNationalId()) }) }
    }

    override suspend fun getTransferStatus(): Flow<Any?> {
        return flow { emit(Try { api.deleteAvatar(UserInfo.getNationalId()) }) }
    }

    override suspend fun removeCard(id: String): Flow<Any?> {
        return flow { emit(Try { api.getJobAttachment(UserInfo.getNationalId(), id) }) }
    }

    override suspend fun getPaymentHistory(): Flow<Any?> {
        return flow { emit(Try { api.getJobInfo(UserInfo.getNationalId()) }) }
    }

    override suspend fun getSettings(): Flow<Any?> {
        return flow { emit(Try { api.getCardFavorites(UserInfo.getNationalId()) }) }
    }

    override suspend fun deleteCard(body: DeleteBody): Flow<Any?> {
        return flow { emit(Try { api.deleteCardFavorite(UserInfo.getNationalId(), body) }) }
    }

    override suspend fun requestOtp(body: CardOtpRequest): Flow<Any?> {
        return flow {
            emit(Try {
                api.requestShetabOtp(
                    UserInfo.getNationalId(),
                    body,
                    "true"
                )
            })
        }
    }

    override suspend fun transferCard(body: CardTransferBody): Flow<Any?> {
        return flow { emit(Try { api.transferCard(UserInfo.getNationalId(), body) }) }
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
        return flow { emit(Try { api.getCardTransferHistories(UserInfo.getNationalId(),
            CardTransferHistoryBody(body), propertyTypeId, documentId, paymentTypeId, debtorNationalId, endorserName, creditorSubject)}) }
    }

    override suspend fun getCardInfo(body: CardInfoBody): Flow<Any?> {
        return flow { emit(Try { api.prePayCard(UserInfo.getNationalId(),body)}) }
    }

    /**
     * The same JSON string goes to GatewayRequestSigner and into the body, so the signed text and
     * the sent bytes match. toByteArray() uses UTF-8, which agrees with the declared charset.
     */
    private fun SaveJobInfoBody.toRequestBody(): MultipartDataBody {
        val json = GsonBuilder().setExclusionStrategies(JsonExclusionStrategy()).create()
        val jsonString = json.toJson(this)
        GatewayRequestSigner.setPendingBody(jsonString)
        val bytes = jsonString.toByteArray()
        return MultipartDataBody.create(
            bytes,
            MediaTypes.parse("application/json; charset=utf-8"),
            0,
            bytes.size
        )
    }

    /**
     * Only rows with a path and no id become parts. An empty or fully stored list gives an empty
     * result and turns on forced signing.
     */
    private fun ArrayList<PaymentDestination.PaymentRowAttachment>.getAttachmentParts(): ArrayList<FileUploadHolder.FilePart> {
        val newFiles = arrayListOf<File>();
        this?.forEach {
            // This filter must match the one below, so the files given to the signer are the same
            // files sent as parts.
            if (it?.path != null && it.id == null)
                newFiles.add(File(it?.path ?: ""))
        }
        if (newFiles.isEmpty())
            GatewayRequestSigner.setForceSigning(true)
        // The signer gets the file list before any part is built.
        GatewayRequestSigner.setUploadData(null, newFiles, null)
        val fileList = arrayListOf<FileUploadHolder.FilePart>()
        this?.forEach {
            if (it?.path != null && it.id == null) {
                val file = File(it?.path ?: "")
                // A row with no type gives a part with a null media type.
                val part = MultipartDataBody.create(file, it.type?.let { MediaTypes.parse(it) })
                fileList.add(FileUploadHolder.FilePart.createFormData("jobAttachment", file.name, part))
            }

        }
        return fileList
    }

}
