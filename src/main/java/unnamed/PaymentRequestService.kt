/*
 * Implements PaymentRequestRepository by forwarding payment-request operations to two HTTP clients
 * in two styles. Callback methods build a Retrofit Call on restClient with the current UserInfo
 * identity, enqueue it through the private enqueue extension, and pass the body, cast unchecked to
 * T, to the caller's callback; every ResponseCallback success also carries a fixed integer. Flow
 * methods take the identity as arguments, wrap one api call in safeApiCall and emit that single
 * result when the cold flow is collected. Task methods hand their arguments to PaymentRequestTask
 * together with the stored context and restClient, and nothing besides the three constructor
 * values is kept between calls.
 */
package unnamed

import android.content.Context
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.CeremonyOrder
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.RequestCeremony
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.CeremonyVerificationRequestBody
import ir.dradevo.kilid.model.CeremonyVerificationResult
import ir.dradevo.kilid.model.PaymentRequestHistory
import ir.dradevo.kilid.model.PaymentRequests
import ir.dradevo.kilid.model.RequestSummery
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.Signature

/**
 * restClient serves the callback methods, api serves the flow and suspend methods, and context is
 * only passed on to PaymentRequestTask.
 */
class PaymentRequestService(private val restClient: KilidService, private val api: ApiService, private val context: Context) : PaymentRequestRepository {
    /**
     * The cast of the body to T is unchecked because T is not reified, so a wrong T only fails
     * where the caller uses the value; success always reports 7 as the second argument.
     */
    override fun <T> fetchRequestDetails(deposit: String, request: String, filter: String?, callback: ResponseCallback<T>) {
        val call =
                if (filter == null)
                    // Without a filter the page endpoint is used; with one the details endpoint is
                    // used with the filter. Both get Int.MAX_VALUE and 0 as their two numeric
                    // arguments.
                    restClient.getPaymentRequestPage(UserInfo.nationalId, deposit, request, Int.MAX_VALUE, 0)
                else
                    restClient.getPaymentRequestDetails(UserInfo.nationalId, deposit, request, Int.MAX_VALUE, 0, filter)

        // This resolves to the private extension at the end of the class because the argument is a
        // RetrofitCallback, so a non-2xx response reaches onFailure with an error parsed from that
        // response.
        call.enqueue(object : RetrofitCallback() {
            override fun onFailure(e: ResponseError) = callback.onError(e)

            override fun onResponse(response: Response<*>) =
                    callback.onSuccess(response.body() as T, 7)
        })
    }

    /**
     * The history entry carries only the comment text; its other seven fields are sent as null.
     */
    override fun <T> addComment(deposit: String, request: String, commentText: String, callback: DepositOwnerCallback<T>) {
        restClient.addRequestHistory(UserInfo.nationalId, deposit, request,
                PaymentRequestHistory(commentText, null, null, null, null, null, null, null))
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) {
                        callback.onError(e)
                    }

                    override fun onResponse(response: Response<*>) {
                        callback.onSuccess(response.body() as T)
                    }

                })
    }

    /**
     * A missing user identifier or request id is sent as an empty string instead of failing here,
     * so the server decides how to answer.
     */
    override fun downloadAttachment(paymentRequest: PaymentRequest, attachmentName: String) =
            flow {
                emit(safeApiCall {
                    api.getPaymentRequestAttachment(UserInfo.userIdentifier ?: "", paymentRequest.source,
                            paymentRequest.getId() ?: "", attachmentName)
                })
            }


    /**
     * No request is sent until the returned flow is collected, and each collection sends it again.
     */
    override fun inquireRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String) =
            flow { emit(safeApiCall { api.inquirePaymentRequest(nationalCode, sourceDeposit, paymentRequestId) }) }


    /**
     * Sign, pay and unsign share this shape; the caller supplies nationalCode, unlike the callback
     * methods, which read UserInfo themselves.
     */
    override fun signRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                                      requestSummery: RequestSummery, signature: Signature) =
            flow {
                emit(safeApiCall {
                    api.signPaymentRequest(nationalCode, sourceDeposit, paymentRequestId, requestSummery, signature)
                })
            }

    override fun payRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                                      requestSummery: RequestSummery, signature: Signature) =
            flow {
                emit(safeApiCall {
                    api.payPaymentRequest(nationalCode, sourceDeposit, paymentRequestId, requestSummery, signature)
                })
            }

    override fun unsignRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                                      requestSummery: RequestSummery, signature: Signature) =
            flow {
                emit(safeApiCall {
                    api.unSignPaymentRequest(nationalCode, sourceDeposit, paymentRequestId, requestSummery, signature)
                })
            }

    override fun fetchRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String) =
            flow {
                emit(safeApiCall { api.fetchPaymentRequest(nationalCode, sourceDeposit, paymentRequestId) })
            }

    /**
     * DepositOwnerCallback's onSuccess takes only the body, with no integer.
     */
    override fun <T> getHistory(deposit: String, request: String, callback: DepositOwnerCallback<T>) {
        restClient.getRequestHistories(UserInfo.nationalId, deposit, request)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = callback.onError(e)
                    override fun onResponse(response: Response<*>) = callback.onSuccess(response.body() as T)
                })
    }

    /**
     * Success reports 2, the same value as pay and sign.
     */
    override fun <T> inquiry(deposit: String, request: String, callback: ResponseCallback<T>) {
        restClient.inquirePaymentRequest(UserInfo.nationalId, deposit, request)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = callback.onError(e)

                    override fun onResponse(response: Response<*>) =
                            callback.onSuccess(response.body() as T, 2)
                })
    }

    /**
     * A null national id is sent as an empty string.
     */
    override fun getCeremonies(deposit: String) =
            flow { emit(safeApiCall { api.getDepositCeremonies(UserInfo.nationalId ?: "", deposit) }) }

    /**
     * When the request has no ceremonies, one ceremony for the current national id at
     * CeremonyOrder.HIGH is sent; in that case the !! throws NullPointerException before any call
     * is made if nationalId is null. destinationSum is sent as its toString() text.
     */
    override fun <T> verifyCeremonyDestinations(deposit: String, paymentRequest: PaymentRequest,
                                callback: DepositOwnerCallback<T>) {
        // Uses the user identifier here, while the other restClient calls send
        // UserInfo.nationalId.
        restClient.verifyCeremonyDestinations(UserInfo.userIdentifier,
                deposit, CeremonyVerificationRequestBody(
                paymentRequest.ceremonies ?: listOf(RequestCeremony(UserInfo.nationalId!!, CeremonyOrder.HIGH)),
                paymentRequest.destinations, paymentRequest.destinationSum.toString()))
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = callback.onError(e)

                    override fun onResponse(response: Response<*>) =
                            callback.onSuccess(response.body() as T)
                })
    }

    override fun <T> getReceipt(depositId: String, requestId: String, callback: DepositOwnerCallback<T>) {
        restClient.getReceipt(UserInfo.nationalId, depositId, requestId)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = callback.onError(e)
                    override fun onResponse(response: Response<*>) = callback.onSuccess(response.body() as T)
                })
    }

    /**
     * Returns the enqueued Call, which the caller can cancel; a null body passes null through the
     * safe calls, otherwise the requests list is handed on, cast to T.
     */
    override fun <T> getPaymentRequests(deposit: String, status: ArrayList<String?>, filter: String?,
                                         page: Int, pageSize: Int, callback: DepositOwnerCallback<T>): Call<*> {
        val call = restClient.listPaymentRequests(
                UserInfo.nationalId, deposit, status, filter, page, pageSize)
        call.enqueue(object : RetrofitCallback() {
            override fun onFailure(e: ResponseError) = callback.onError(e)

            override fun onResponse(response: Response<*>) =
                    callback.onSuccess((response.body() as PaymentRequests?)?.requests as T)
        })
        return call
    }

    /**
     * Passes false for the flag after restClient, while executeSignedTask passes true plus a token
     * and signature; clone calls this with forceRefresh and silent both false.
     */
    override fun <T> runPaymentTask(account: Account, paymentRequest: PaymentRequest,
                                forceRefresh: Boolean, silent: Boolean, restServiceCallback: DepositOwnerCallback<T>) {
        PaymentRequestTask(context, account, paymentRequest, forceRefresh, silent,
                restClient, false, restServiceCallback).execute()
    }

    /**
     * Declared suspend although it only builds a flow; a null search is sent as an empty string.
     */
    override suspend fun loadRequests(nationalCode: String, sourceDeposit: String, list: ArrayList<String>,
                                               search: String?, page: Int, pageSize: Int) =
            flow {
                emit(safeApiCall {
                    api.getPaymentRequests(nationalCode, sourceDeposit, list, search ?: "", page, pageSize)
                })
            }

    /**
     * Chooses the same two endpoints with the same arguments and reports the same value, 7, as
     * fetchRequestDetails.
     */
    override fun <T> fetchLegacyRequestDetails(deposit: String, request: String, filter: String?, callback: ResponseCallback<T>) {
        val call =
                if (filter == null)
                    restClient.getPaymentRequestPage(UserInfo.nationalId, deposit, request, Int.MAX_VALUE, 0)
                else
                    restClient.getPaymentRequestDetails(UserInfo.nationalId, deposit, request, Int.MAX_VALUE, 0, filter)

        call.enqueue(object : RetrofitCallback() {
            override fun onFailure(e: ResponseError) = callback.onError(e)

            override fun onResponse(response: Response<*>) =
                    callback.onSuccess(response.body() as T, 7)
        })
    }

    /**
     * Saves by account number and request id with null as the last argument; success reports 0.
     */
    override fun <T> updatePaymentRequest(account: Account, paymentRequest: PaymentRequest,
                                     restServiceCallback: ResponseCallback<T>) {
        restClient.savePaymentRequest(
                UserInfo.nationalId, account.getAccountNo(), paymentRequest.getId(), paymentRequest, null)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = restServiceCallback.onError(e)

                    override fun onResponse(response: Response<*>) =
                            restServiceCallback.onSuccess(response.body() as T, 0)
                })
    }

    /**
     * The response body is ignored: success passes null as T and reports 1.
     */
    override fun <T> delete(deposit: String, request: String, callback: ResponseCallback<T>,
                                signature: Signature?) {
        restClient.deletePaymentRequest(UserInfo.nationalId, deposit, request, signature)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) {
                        callback.onError(e)
                    }

                    override fun onResponse(response: Response<*>) {
                        callback.onSuccess(null as T, 1)
                    }

                })
    }

    /**
     * Unlike its flow neighbours, this returns the callInContext result directly rather than a
     * flow.
     */
    override suspend fun deleteRequest(nationalCode: String, sourceDeposit: String,
                           paymentRequestId: String, signature: Signature) =
            callInContext { api.deletePaymentRequest(nationalCode, sourceDeposit, paymentRequestId, signature) }

    /**
     * Only pay puts the token and confirmTypes into the summary; sign, unsign and archive send
     * just destinationCount and amount.
     */
    override fun <T> pay(paymentRequest: PaymentRequest,
                                            standardResponseCallback: ResponseCallback<T>, token: String?,
                                            signature: Signature?) {
        restClient.payPaymentRequest(UserInfo.nationalId, paymentRequest.source,
                paymentRequest.id, RequestSummery(paymentRequest.destinationCount,
                paymentRequest.amount, token, paymentRequest.confirmTypes),
                signature)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = standardResponseCallback.onError(e)
                    override fun onResponse(response: Response<*>) =
                            standardResponseCallback.onSuccess(response.body() as T, 2)
                })
    }

    /**
     * Same task as runPaymentTask but with the flag set to true, so the token and signature are
     * forwarded.
     */
    override fun <T> executeSignedTask(account: Account, paymentRequest: PaymentRequest,
                                   forceRefresh: Boolean, silent: Boolean, restServiceCallback: DepositOwnerCallback<T>,
                                   token: String?, signature: Signature?) {
        PaymentRequestTask(context, account, paymentRequest, forceRefresh, silent,
                restClient, true, restServiceCallback, token, signature).execute()
    }

    /**
     * Reads source and id through getSource() and getId(), and success reports 0.
     */
    override fun <T> archive(paymentRequest: PaymentRequest, restServiceCallback: ResponseCallback<T>,
                               signature: Signature?) {
        restClient.archivePaymentRequest(
                UserInfo.nationalId, paymentRequest.getSource(), paymentRequest.getId(),
                RequestSummery(paymentRequest.destinationCount, paymentRequest.amount), signature)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = restServiceCallback.onError(e)

                    override fun onResponse(response: Response<*>) =
                            restServiceCallback.onSuccess(response.body() as T, 0)
                })
    }

    /**
     * Success reports 2.
     */
    override fun <T> sign(paymentRequest: PaymentRequest, standardResponseCallback: ResponseCallback<T>,
                               signature: Signature?) {
        restClient.signPaymentRequest(UserInfo.nationalId, paymentRequest.source,
                paymentRequest.id, RequestSummery(paymentRequest.destinationCount,
                paymentRequest.amount), signature)
                .enqueue(object : RetrofitCallback() {
                    override fun onFailure(e: ResponseError) = standardResponseCallback.onError(e)

                    override fun onResponse(response: Response<*>) =
                            standardResponseCallback.onSuccess(response.body() as T, 2)
                })
    }

    /**
     * Equivalent to runPaymentTask with forceRefresh and silent both false.
     */
    override fun <T> clone(account: Account, paymentRequest: PaymentRequest, callback: DepositOwnerCallback<T>) =
            runPaymentTask(account, paymentRequest, false, false, callback)

    /**
     * Success passes the body as T without an integer.
     */
    override fun <T> getRequestAttachment(paymentRequest: PaymentRequest, attachmentName: String, callBack: DepositOwnerCallback<T>) {
        restClient.getRequestAttachment(UserInfo.nationalId, paymentRequest.source,
                paymentRequest.id, attachmentName).enqueue(object : RetrofitCallback() {
            override fun onFailure(e: ResponseError) = callBack.onError(e)
            override fun onResponse(response: Response<*>) = callBack.onSuccess(response.body() as T)
        })
    }

    /**
     * Success reports 4, the only method that uses this value.
     */
    override fun <T> unsign(paymentRequest: PaymentRequest, standardResponseCallback: ResponseCallback<T>, signature: Signature?) {
        restClient.unsignPaymentRequest(UserInfo.nationalId, paymentRequest.source,
                paymentRequest.id, RequestSummery(paymentRequest.destinationCount,
                paymentRequest.amount), signature).enqueue(object : RetrofitCallback() {
            override fun onFailure(e: ResponseError) = standardResponseCallback.onError(e)

            override fun onResponse(response: Response<*>) =
                    standardResponseCallback.onSuccess(response.body() as T, 4)
        })
    }

    /**
     * Same shape as the sign, pay and unsign flows, calling the archive endpoint.
     */
    override fun archiveRequest(nationalCode: String, sourceDeposit: String, paymentRequestId: String,
                                      requestSummery: RequestSummery, signature: Signature) =
            flow {
                emit(safeApiCall {
                    api.archivePaymentRequest(nationalCode, sourceDeposit, paymentRequestId, requestSummery, signature)
                })
            }

    /**
     * The answer to one Call: a 2xx response, or the server's or the connection's error.
     */
    private abstract class RetrofitCallback {
        /**
         * Receives either the error parsed from a non-2xx response or a ResponseError wrapping the
         * thrown exception.
         */
        abstract fun onFailure(e: ResponseError)

        /**
         * Only called for a 2xx response; the body may still be null, which the unchecked casts
         * above pass on.
         */
        abstract fun onResponse(response: Response<*>)
    }

    /**
     * Adapts RetrofitCallback to Retrofit's Callback so each method needs only two overrides and
     * no success check of its own.
     */
    private fun <R> Call<R>.enqueue(callback: RetrofitCallback) = enqueue(object : Callback<R> {
        override fun onResponse(call: Call<R>, response: Response<R>) {
            // isSuccessful holds for codes 200 to 299, so a 404, for example, goes to
            // ErrorParser.parse instead of onResponse.
            if (response.isSuccessful) callback.onResponse(response) else callback.onFailure(ErrorParser.parse(response))
        }

        // Connection, timeout and conversion failures arrive here as a Throwable and are wrapped
        // with false as the second argument.
        override fun onFailure(call: Call<R>, t: Throwable) = callback.onFailure(ResponseError(t, false))
    })
}
