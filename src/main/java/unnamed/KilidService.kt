/*
 * Declares the Retrofit endpoints the app calls, each returning a Call that sends nothing until
 * the caller executes or enqueues it. Most paths are relative to the base URL and start with the
 * customer's national id in {nid}, and payment-request paths also carry the deposit and request
 * ids. Methods with a Signature @Tag pass that object along on the OkHttp request, and a null
 * signature attaches no tag. @Body objects are serialized by the converter the Retrofit instance
 * is built with.
 */
package unnamed

import ir.dradevo.kilid.model.InvitationCode
import ir.dradevo.kilid.model.Messages
import ir.dradevo.kilid.model.Configs
import ir.dradevo.kilid.model.SendSMSModel
import ir.dradevo.kilid.model.SystemResponse
import ir.dradevo.kilid.model.Version
import ir.dradevo.kilid.model.body.TokenBody
import ir.dradevo.kilid.model.kept.SejamBody
import ir.dradevo.kilid.model.kept.SejamDeposit
import ir.dradevo.kilid.model.kept.SejamResponse
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.model.CeremonyVerificationResult
import ir.dradevo.kilid.model.History
import ir.dradevo.kilid.model.PaymentRequestHistory
import ir.dradevo.kilid.model.PaymentRequests
import ir.dradevo.kilid.model.Receipt
import ir.dradevo.kilid.model.RequestSummery
import java.security.Signature
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Tag
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's Call-based REST calls (registration, payment requests, configs ...). */
interface KilidService {
    /**
     * Retrofit rejects a null path value, so a null nid makes building the request fail with
     * IllegalArgumentException rather than putting "null" in the URL. This holds for every {nid}
     * method here. Call<Void> discards the response body, so only the status matters.
     */
    @POST("{nid}/push/token")
    fun sendToken(@Path("nid") nid: String?, @Body body: TokenBody): Call<Void>

    /**
     * Takes no arguments; the fixed path is resolved against the Retrofit base URL.
     */
    @GET("configs/android")
    fun getAndroidConfigs(): Call<Configs>

    /**
     * The version string is URL-encoded into the query, giving version/android?version=v for an
     * argument v.
     */
    @GET("version/android")
    fun checkVersion(@Query("version") version: String): Call<Version>

    /**
     * Sends a POST with no body; only the national id in the path identifies the customer.
     */
    @POST("{nid}/activation/sms")
    fun sendActivationSms(@Path("nid") nid: String?): Call<SendSMSModel>

    // drawer (messages, invitation, Sejam, chat bot)
    @GET("{nid}/messages")
    fun getMessages(@Path("nid") nid: String?): Call<Messages>

    /**
     * Like getMessages, this is a bodiless GET keyed only by the national id.
     */
    @GET("{nid}/invitation")
    fun getInvitationCode(@Path("nid") nid: String?): Call<InvitationCode>

    @GET("{nid}/sejam")
    fun getSejamDeposit(@Path("nid") nid: String?): Call<SejamDeposit>

    /**
     * SejamBody becomes the JSON request body, and the answer is parsed as SejamResponse.
     */
    @POST("{nid}/sejam/payment")
    fun paySejam(@Path("nid") nid: String?, @Body body: SejamBody): Call<SejamResponse>

    /**
     * The answer is parsed as SystemResponse, not a chat-specific type.
     */
    @GET("{nid}/chatbot")
    fun getChatBot(@Path("nid") nid: String?): Call<SystemResponse>

    // settings: default account, account colours and names, internet-bank password
    @POST("{nid}/deposits/default")
    fun setDefaultAccount(
        @Path("nid") nid: String?,
        @Body body: ir.dradevo.kilid.model.body.DefaultAccountBody,
    ): Call<GenericResponse>

    /**
     * Has the same shape as setDefaultAccount: the national id in the path, a JSON body, and a
     * GenericResponse answer.
     */
    @POST("{nid}/deposits/preferences")
    fun saveAccountPreferences(
        @Path("nid") nid: String?,
        @Body body: ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody,
    ): Call<GenericResponse>

    /**
     * Adds a fixed header to this request alongside the optional signature tag. Retrofit sends the
     * header value as written and does not act on it itself.
     */
    @retrofit2.http.Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/password")
    fun setWebPassword(
        @Path("nid") nid: String?,
        @Body body: ir.dradevo.kilid.model.body.PasswordBody,
        @retrofit2.http.Tag signature: java.security.Signature?,
    ): Call<Void>


    // ---- payment requests (a Signature tag has the request signed by GatewayRequestSigner) ----

    @GET("{nid}/deposits/{deposit}/requests")
    fun listPaymentRequests(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                            @Query("status") status: ArrayList<String?>, @Query("search") search: String?,
                            @Query("limit") limit: Int, @Query("offset") offset: Int): Call<PaymentRequests>

    /**
     * Posts with no body; limit and offset are appended as query parameters, so limit=20 and
     * offset=40 give ?limit=20&offset=40 on the request path.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}")
    fun getPaymentRequestPage(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                              @Path("request") request: String, @Query("limit") limit: Int,
                              @Query("offset") offset: Int): Call<PaymentRequest>

    /**
     * Uses the same path and method as getPaymentRequestPage, plus an optional search query. A
     * null filter leaves search out of the URL, so the request then matches
     * getPaymentRequestPage's exactly.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}")
    fun getPaymentRequestDetails(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                                 @Path("request") request: String, @Query("limit") limit: Int,
                                 @Query("offset") offset: Int, @Query("search") filter: String?): Call<PaymentRequest>

    /** Creates the request (no id yet) on the deposit. */
    @PUT("{nid}/deposits/{deposit}/requests")
    fun createPaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                             @Body request: PaymentRequest, @Tag signature: Signature?): Call<PaymentRequest>

    /**
     * Creates the request with the files picked for its destinations: the request's JSON is the
     * "data" part, each file a part named "attachments[i]" after its destination's index.
     */
    @Multipart
    @PUT("{nid}/deposits/{deposit}/requests")
    fun createPaymentRequestWithFiles(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                                      @Part("data") request: RequestBody, @Part files: List<MultipartBody.Part>,
                                      @Tag signature: Signature?): Call<PaymentRequest>

    /** Saves the request's new destinations, name and description. */
    @POST("{nid}/deposits/{deposit}/requests/{request}")
    fun savePaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                           @Path("request") request: String, @Body body: PaymentRequest,
                           @Tag signature: Signature?): Call<PaymentRequest>

    /**
     * Deletes by POSTing to a path that ends in DELETE, not by using the HTTP DELETE method, and
     * sends no body.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}/DELETE")
    fun deletePaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                             @Path("request") request: String, @Tag signature: Signature?): Call<GenericResponse>

    /**
     * pay, archive, sign and unsign share this shape: the request id in the path, a RequestSummery
     * JSON body, an optional Signature tag, and a PaymentRequest in the answer. Only the last path
     * segment differs.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}/pay")
    fun payPaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                          @Path("request") request: String, @Body summery: RequestSummery,
                          @Tag signature: Signature?): Call<PaymentRequest>

    @POST("{nid}/deposits/{deposit}/requests/{request}/archive")
    fun archivePaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                              @Path("request") request: String, @Body summery: RequestSummery,
                              @Tag signature: Signature?): Call<PaymentRequest>

    /**
     * Signing here is a server action chosen by the path; the Signature tag is separate from it
     * and may be null.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}/sign")
    fun signPaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                           @Path("request") request: String, @Body summery: RequestSummery,
                           @Tag signature: Signature?): Call<PaymentRequest>

    @POST("{nid}/deposits/{deposit}/requests/{request}/unsign")
    fun unsignPaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                             @Path("request") request: String, @Body summery: RequestSummery,
                             @Tag signature: Signature?): Call<PaymentRequest>

    /**
     * Retrofit percent-encodes the attachment id, so it always stays a single path segment.
     */
    @GET("{nid}/deposits/{deposit}/requests/{request}/destinations/attachments/{attachment}")
    fun getRequestAttachment(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                             @Path("request") request: String, @Path("attachment") attachment: String): Call<GenericResponse>

    /**
     * addRequestHistory shares this path with getRequestHistories: POST adds an entry from the
     * body, GET reads the entries, and both answers are parsed as History.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}/histories")
    fun addRequestHistory(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                          @Path("request") request: String, @Body history: PaymentRequestHistory): Call<History>

    @GET("{nid}/deposits/{deposit}/requests/{request}/histories")
    fun getRequestHistories(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                            @Path("request") request: String): Call<History>

    /**
     * A GET without body or signature tag; the answer is parsed as a PaymentRequest.
     */
    @GET("{nid}/deposits/{deposit}/requests/{request}/inquiry")
    fun inquirePaymentRequest(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                              @Path("request") request: String): Call<PaymentRequest>

    /**
     * Works at deposit level, so no request id appears in the path; the destinations to check
     * travel in the body.
     */
    @POST("{nid}/deposits/{deposit}/ceremonies/verify")
    fun verifyCeremonyDestinations(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                                   @Body body: ir.dradevo.kilid.model.CeremonyVerificationRequestBody): Call<CeremonyVerificationResult>

    /**
     * A bodiless GET for one request; the answer is parsed as Receipt.
     */
    @GET("{nid}/deposits/{deposit}/requests/{request}/receipt")
    fun getReceipt(@Path("nid") nid: String?, @Path("deposit") deposit: String,
                   @Path("request") request: String): Call<Receipt>

    // ---- auth: registration and activation of the app on this device ----
    @POST("mobile/validate")
    fun validateMobile(@Body body: ir.dradevo.kilid.common.domain.model.MobileValidationBody): Call<ir.dradevo.kilid.common.domain.model.RequestVerificationResult>

    /**
     * Here nid is a non-null String, unlike the earlier methods, so Kotlin callers cannot pass
     * null. The Signature tag is still optional.
     */
    @POST("{nid}/verification")
    fun requestVerification(@Path("nid") nid: String, @Tag signature: Signature?): Call<ir.dradevo.kilid.common.domain.model.RequestVerificationResult>

    /**
     * The public key and device id travel in the KeyRegistrationBody JSON, and this call carries
     * no Signature tag.
     */
    @POST("{nid}/keys")
    fun registerKeys(@Path("nid") nid: String, @Body body: KeyRegistrationBody): Call<ir.dradevo.kilid.model.VerificationResponse>

    /**
     * Returns the customer as UserRest, the same type the card and SMS activations answer with.
     */
    @GET("{nid}/user")
    fun getUser(@Path("nid") nid: String): Call<ir.dradevo.kilid.model.UserRest>

    /**
     * Call<Void>: only success or failure matters, and any body is dropped.
     */
    @POST("{nid}/activation/push")
    fun requestPushActivation(@Path("nid") nid: String, @Body body: ir.dradevo.kilid.model.body.PushAuthActivateBody): Call<Void>

    /**
     * Card activation answers with the activated user as UserRest.
     */
    @POST("{nid}/activation/card")
    fun activateByCard(@Path("nid") nid: String, @Body body: ir.dradevo.kilid.common.domain.model.ActivateWithCardBody): Call<ir.dradevo.kilid.model.UserRest>

    /** After the customer has sent the tracking code by SMS to the bank's activation number. */
    @POST("{nid}/activation/sms/confirm")
    fun activateBySms(@Path("nid") nid: String, @Body body: ir.dradevo.kilid.model.body.SmsActivationBody): Call<ir.dradevo.kilid.model.UserRest>

    /**
     * Sends the validation body and parses the answer as RemoteActivationValidation.
     */
    @POST("{nid}/activation/remote/validation")
    fun validateRemoteActivation(@Path("nid") nid: String, @Body body: ir.dradevo.kilid.model.body.RemoteActivationValidationBody): Call<ir.dradevo.kilid.model.RemoteActivationValidation>

    @GET
    fun getRegisterStep(@retrofit2.http.Url url: String, @Query("trackingCode") trackingCode: String): Call<ir.dradevo.kilid.common.domain.model.RegisterStepResponse>

    // ---- web pages (KilidWebFragment): the challenge signed before the signed-in page opens ----
    @GET("{nid}/challenge")
    fun getChallenge(@Path("nid") nid: String?): Call<ir.dradevo.kilid.model.Challenge>

    // ---- destination rows of a payment request: who owns a deposit, IBAN, card or mobile number ----
    @GET("{nid}/deposits/{deposit}")
    fun getDepositOwner(@Path("nid") nid: String?, @Path("deposit") deposit: String?): Call<ir.dradevo.kilid.model.DepositOwner>
}
