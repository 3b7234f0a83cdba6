/*
 * Declares the server operations on a deposit's payment requests in two styles. One style takes a
 * ResponseCallback or a DepositOwnerCallback; the other returns a Flow of RequestResult, or of
 * ViewState for deleteRequest. The short overloads read the caller's national id from UserInfo,
 * using an empty string when it is null. They take the deposit and the id from the request itself,
 * so a caller passes only the request and a signature. cloneRequest wraps the callback method
 * clone in a flow.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.RequestSummery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import java.security.Signature

/**
 * The payment requests of a deposit: the callback calls answer through the given callback once the
 * server replies; the flow calls send their request each time the flow is collected. Implemented by
 * PaymentRequestService.
 */
interface PaymentRequestRepository {
    /**
     * The result type T is chosen by the caller and carried to the callback.
     */
    fun <T> fetchRequestDetails(deposit: String, request: String, filter: String?, callback: ResponseCallback<T>)

    fun <T> fetchLegacyRequestDetails(deposit: String, request: String, filter: String?, callback: ResponseCallback<T>)

    fun <T> addComment(deposit: String, request: String, commentText: String, callback: DepositOwnerCallback<T>)

    fun <T> getHistory(deposit: String, request: String, callback: DepositOwnerCallback<T>)

    fun <T> getReceipt(depositId: String, requestId: String, callback: DepositOwnerCallback<T>)

    fun <T> inquiry(deposit: String, request: String, callback: ResponseCallback<T>)

    /**
     * Returns the Retrofit Call, which the caller can hold and cancel; the other callback methods
     * return nothing.
     */
    fun <T> getPaymentRequests(deposit: String, status: ArrayList<String?>, filter: String?, page: Int, pageSize: Int,
                               callback: DepositOwnerCallback<T>): Call<*>

    fun <T> verifyCeremonyDestinations(deposit: String, paymentRequest: PaymentRequest, callback: DepositOwnerCallback<T>)

    fun <T> updatePaymentRequest(account: Account, paymentRequest: PaymentRequest, restServiceCallback: ResponseCallback<T>)

    fun <T> runPaymentTask(account: Account, paymentRequest: PaymentRequest, forceRefresh: Boolean, silent: Boolean,
                           restServiceCallback: DepositOwnerCallback<T>)

    /**
     * Like runPaymentTask, plus the OTP token and the user's signature.
     */
    fun <T> executeSignedTask(account: Account, paymentRequest: PaymentRequest, forceRefresh: Boolean, silent: Boolean,
                              restServiceCallback: DepositOwnerCallback<T>, token: String?, signature: Signature?)

    fun <T> clone(account: Account, paymentRequest: PaymentRequest, callback: DepositOwnerCallback<T>)

    fun <T> getRequestAttachment(paymentRequest: PaymentRequest, attachmentName: String, callBack: DepositOwnerCallback<T>)

    /**
     * sign, unsign and archive take a nullable signature, unlike their flow counterparts below.
     */
    fun <T> sign(paymentRequest: PaymentRequest, standardResponseCallback: ResponseCallback<T>, signature: Signature?)

    fun <T> unsign(paymentRequest: PaymentRequest, standardResponseCallback: ResponseCallback<T>, signature: Signature?)

    fun <T> archive(paymentRequest: PaymentRequest, restServiceCallback: ResponseCallback<T>, signature: Signature?)

    fun <T> delete(deposit: String, request: String, callback: ResponseCallback<T>, signature: Signature?)

    /**
     * token is the OTP; retry passes null in its place.
     */
    fun <T> pay(paymentRequest: PaymentRequest, standardResponseCallback: ResponseCallback<T>, token: String?, signature: Signature?)

    /** A retry pays the destinations that failed again, without a new OTP. */
    fun <T> retry(paymentRequest: PaymentRequest, standardResponseCallback: ResponseCallback<T>, signature: Signature?) =
            pay(paymentRequest, standardResponseCallback, null, signature)

    /**
     * Each flow method emits RequestResult values that are not typed by payload, so collectors
     * cast the data.
     */
    fun downloadAttachment(paymentRequest: PaymentRequest, attachmentName: String): Flow<RequestResult<*>>

    fun inquireRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String): Flow<RequestResult<*>>

    fun fetchRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String): Flow<RequestResult<*>>

    fun getCeremonies(deposit: String): Flow<RequestResult<*>>

    /**
     * requestSummery is built by the short overloads below from the request's row count and
     * amount.
     */
    fun signRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                    requestSummery: RequestSummery, signature: Signature): Flow<RequestResult<*>>

    fun unsignRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                      requestSummery: RequestSummery, signature: Signature): Flow<RequestResult<*>>

    fun payRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                   requestSummery: RequestSummery, signature: Signature): Flow<RequestResult<*>>

    fun archiveRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                       requestSummery: RequestSummery, signature: Signature): Flow<RequestResult<*>>

    /**
     * suspend, unlike the other flow methods, so it can only be called from a coroutine; list
     * holds the statuses to load.
     */
    suspend fun loadRequests(nationalCode: String, sourceDeposit: String, list: ArrayList<String>,
                             search: String?, page: Int, pageSize: Int): Flow<RequestResult<*>>

    /**
     * Emits ViewState values rather than RequestResult.
     */
    suspend fun deleteRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                              signature: Signature): Flow<ViewState>

    // The cartable's forms: the caller's national code, the request's own deposit and id, and a
    // summary of the request (its row count and amount) that the server checks before acting.

    fun signRequest(request: PaymentRequest, signature: Signature) =
            signRequest(UserInfo.nationalId ?: "", request.source, request.id, summaryOf(request), signature)

    /**
     * Same arguments as signRequest, sent to the unsign call.
     */
    fun unsignRequest(request: PaymentRequest, signature: Signature) =
            unsignRequest(UserInfo.nationalId ?: "", request.source, request.id, summaryOf(request), signature)

    fun archiveRequest(request: PaymentRequest, signature: Signature) =
            archiveRequest(UserInfo.nationalId ?: "", request.source, request.id, summaryOf(request), signature)

    /** The OTP travels in the summary, with the confirm types the request offers. */
    fun payRequest(request: PaymentRequest, signature: Signature, otp: String?) =
            payRequest(UserInfo.nationalId ?: "", request.source, request.id,
                    RequestSummery(request.destinationCount, request.amount, otp, request.confirmTypes), signature)

    /**
     * Sends no summary, only the ids and the signature; suspend because the method it calls is.
     */
    suspend fun deleteRequest(request: PaymentRequest, signature: Signature) =
            deleteRequest(UserInfo.nationalId ?: "", request.source, request.id, signature)

    /**
     * Takes no signature and no summary.
     */
    fun inquireRequest(request: PaymentRequest) =
            inquireRequest(UserInfo.nationalId ?: "", request.source, request.id)

    /** Saves a copy of the request as a new one, through the same task the old cartable uses. */
    fun cloneRequest(account: Account, request: PaymentRequest): Flow<RequestResult<*>> = callbackFlow {
        // Calls the callback method clone with the result type fixed to PaymentRequest?.
        clone(account, request, object : DepositOwnerCallback<PaymentRequest?> {
            override fun onSuccess(result: PaymentRequest?) {
                // trySend does not suspend, so it can be called from the callback.
                trySend(RequestResult.Success(result))
                // close ends the flow after this single value.
                close()
            }

            // An error arrives as a value, not as an exception, so a collector always gets exactly
            // one RequestResult.
            override fun onError(error: ResponseError) {
                trySend(RequestResult.Error(error))
                close()
            }
        })
        // Keeps the producer open until close is called; without it callbackFlow fails with an
        // IllegalStateException when the block returns.
        awaitClose()
    }

    /**
     * Has no OTP and no confirm types, unlike the summary payRequest builds.
     */
    private fun summaryOf(request: PaymentRequest) = RequestSummery(request.destinationCount, request.amount)
}
