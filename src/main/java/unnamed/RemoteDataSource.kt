/*
 * Declares the server calls of the card-to-card, favorites, job-info and file screens as suspend
 * functions that return flows of untyped values. RepositoryModule binds it to RemoteApiSource as a
 * single instance, so callers receive it by injection and must cast what each flow emits.
 */
package unnamed

import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites.DeleteBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferBody
import ir.dradevo.kilid.presentation.ui.fragment.drawer.SaveJobInfoBody
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * The server calls of the card and profile screens. Each call is a cold flow that emits one
 * RequestResult when collected.
 */
interface RemoteDataSource {

    /**
     * files are the attachments sent along with the job info body.
     */
    suspend fun saveJobInfo(
        body: SaveJobInfoBody,
        files: ArrayList<PaymentDestination.PaymentRowAttachment>
    ): Flow<Any?>

    suspend fun getCardList(): Flow<Any?>

    suspend fun uploadFile(body: MultipartBody.Part): Flow<Any?>

    suspend fun getFavorites(): Flow<Any?>

    suspend fun getTransferStatus(): Flow<Any?>

    suspend fun removeCard(id: String): Flow<Any?>

    suspend fun getPaymentHistory(): Flow<Any?>

    suspend fun getSettings(): Flow<Any?>

    suspend fun deleteCard(body: DeleteBody): Flow<Any?>

    suspend fun requestOtp(body: CardOtpRequest): Flow<Any?>

    suspend fun transferCard(body: CardTransferBody): Flow<Any?>

    /**
     * Every argument except body may be null, and creditorSubject may itself hold null entries.
     */
    suspend fun uploadJobRequest(
        body: String,
        propertyTypeId: String?,
        documentId: String?,
        paymentTypeId: String?,
        debtorNationalId: String?,
        endorserName: String?,
        creditorSubject: List<String?>?,
    ): Flow<Any?>

    suspend fun getCardInfo(body: CardInfoBody): Flow<Any?>
}
