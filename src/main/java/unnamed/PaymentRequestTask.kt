package unnamed

import android.content.Context
import com.google.gson.Gson
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.RequestSummery
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.Signature

/**
 * Saves a payment request of the account on the server. forceRefresh saves the edits of a request
 * the server already holds; otherwise the request's content is stored as a new request (a new
 * request, or a copy of an old one), with the files picked for its destinations. A signed task then
 * signs the saved request with the user's signature (token is the OTP, when the request needs one).
 * The callback hears the request as the server holds it afterwards.
 */
class PaymentRequestTask<T>(
        private val context: Context,
        private val account: Account,
        private val paymentRequest: PaymentRequest,
        private val forceRefresh: Boolean,
        private val silent: Boolean,
        private val restClient: KilidService,
        private val signed: Boolean,
        private val callback: DepositOwnerCallback<T>,
        private val token: String? = null,
        private val signature: Signature? = null
) {
    fun execute() {
        val id = paymentRequest.id
        val files = AttachmentFileCollector(paymentRequest, context).files
        val call =
                if (forceRefresh && id != null)
                    restClient.savePaymentRequest(UserInfo.nationalId, account.accountNo, id, paymentRequest, signature)
                else if (files.isNotEmpty())
                    createWithFiles(files)
                else
                    restClient.createPaymentRequest(UserInfo.nationalId, account.accountNo, paymentRequest, signature)
        call.enqueue(Answer { saved ->
            if (signed && saved.id != null) {
                restClient.signPaymentRequest(UserInfo.nationalId, account.accountNo, saved.id,
                        RequestSummery(saved.destinationCount, saved.amount, token), signature)
                        .enqueue(Answer { deliver(it) })
            } else {
                deliver(saved)
            }
        })
    }

    /**
     * The request's JSON goes to the signer as the text it signs, and the new files in the order
     * the collector found them (destination by destination), the order of the parts.
     */
    private fun createWithFiles(files: ArrayList<File>): Call<PaymentRequest> {
        val json = Gson().toJson(paymentRequest)
        val parts = files.map { file ->
            val (index, attachment) = paymentRequest.destinations.withIndex()
                .firstNotNullOf { (i, d) -> d.attachments?.firstOrNull { it?.path == file.path }?.let { i to it } }
            MultipartBody.Part.createFormData("attachments[$index]", file.name, file.asRequestBody(attachment.type?.toMediaTypeOrNull()))
        }
        GatewayRequestSigner.pendingBody = json
        GatewayRequestSigner.setUploadData(null, ArrayList<Any?>(files), paymentRequest)
        return restClient.createPaymentRequestWithFiles(UserInfo.nationalId, account.accountNo,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()), parts, signature)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(request: PaymentRequest) = callback.onSuccess(request as T)

    private inner class Answer(private val next: (PaymentRequest) -> Unit) : Callback<PaymentRequest> {
        override fun onResponse(call: Call<PaymentRequest>, response: Response<PaymentRequest>) {
            val body = response.body()
            if (response.isSuccessful && body != null) next(body)
            else callback.onError(ErrorParser.parse(response))
        }

        override fun onFailure(call: Call<PaymentRequest>, t: Throwable) {
            callback.onError(ResponseError(t, false))
        }
    }
}
