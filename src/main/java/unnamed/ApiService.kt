/*
 * Declares the HTTP endpoints a banking client calls through Retrofit. They cover favorites,
 * deposits and their closing, payment requests, Chakad, Pichak and Sayad cheques, cards, digital
 * certificates, registration uploads, documents and auth tokens. Nearly every relative path starts
 * with a {nid} segment that the caller fills on each call. Typed bodies, path values and queries
 * go out as requests, and response bodies come back as model types through the Retrofit instance's
 * converter. The interface keeps no state, so any order of calls is up to the callers; static
 * marker headers and Signature tags only ride along on the requests.
 */
package unnamed

import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPResponseModel
import ir.dradevo.kilid.common.domain.model.ActivateWithCardBody
import ir.dradevo.kilid.common.domain.model.ActiveCerts
import ir.dradevo.kilid.common.domain.model.Balance
import ir.dradevo.kilid.common.domain.model.CeremoniesAndPersonList
import ir.dradevo.kilid.common.domain.model.ChakadCartableDataBody
import ir.dradevo.kilid.common.domain.model.ChakadCartableRawResponse
import ir.dradevo.kilid.common.domain.model.ChakadCashChequeResponse
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetInquiryResult
import ir.dradevo.kilid.common.domain.model.ChakadEnCashBody
import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody
import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeTbs
import ir.dradevo.kilid.common.domain.model.ChakadIssueInquiryResponse
import ir.dradevo.kilid.common.domain.model.ChakadRevokeBody
import ir.dradevo.kilid.common.domain.model.ChakadRevokeCertBody
import ir.dradevo.kilid.common.domain.model.ChakadRevokeResponse
import ir.dradevo.kilid.common.domain.model.ChakadUserStatusResponse
import ir.dradevo.kilid.common.domain.model.ChequeReasonResponse
import ir.dradevo.kilid.common.domain.model.ChequeSheetsResponse
import ir.dradevo.kilid.common.domain.model.City
import ir.dradevo.kilid.common.domain.model.CivilInquiryBody
import ir.dradevo.kilid.common.domain.model.CloseAccountBody
import ir.dradevo.kilid.common.domain.model.CloseAccountSuccessfulResponse
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import ir.dradevo.kilid.common.domain.model.CountryState
import ir.dradevo.kilid.common.domain.model.CreateChakadProfileResult
import ir.dradevo.kilid.common.domain.model.Customer
import ir.dradevo.kilid.common.domain.model.DepositNumber
import ir.dradevo.kilid.common.domain.model.DigitalCertificate
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo
import ir.dradevo.kilid.common.domain.model.FavoritesModel
import ir.dradevo.kilid.common.domain.model.GetRolesResponse
import ir.dradevo.kilid.common.domain.model.JobInfoModel
import ir.dradevo.kilid.common.domain.model.JobModel
import ir.dradevo.kilid.common.domain.model.Loan
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PaymentRequestDestinationInfo
import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody
import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.common.domain.model.RequestChequebookResponse
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import ir.dradevo.kilid.common.domain.model.RevokeCertResponse
import ir.dradevo.kilid.common.domain.model.UserRestAvatar
import ir.dradevo.kilid.common.view.OtpRequestResult
import ir.dradevo.kilid.framework.core.domain.model.BillInfoModel
import ir.dradevo.kilid.framework.core.domain.model.PayTypesEntity
import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryInfoEntity
import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryResultEntity
import ir.dradevo.kilid.framework.core.domain.model.Token
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.model.CardOtpResponse
import ir.dradevo.kilid.model.Configs
import ir.dradevo.kilid.model.DailyTransferLimit
import ir.dradevo.kilid.model.DepositOwner
import ir.dradevo.kilid.model.FavoriteList
import ir.dradevo.kilid.model.PaymentRequests
import ir.dradevo.kilid.model.RequestSummery
import ir.dradevo.kilid.model.body.CreateFavoriteBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites.DeleteBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoModel
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards.CardsModel
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory.TransactionHistoryModel
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferModel

import java.security.Signature

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url
import ir.dradevo.kilid.model.body.SignBody
import ir.dradevo.kilid.model.kept.Document
import ir.dradevo.kilid.model.Statement
import ir.dradevo.kilid.common.domain.model.Account

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths have no leading
 * slash, so each one is resolved relative to the base URL's path. Path values are percent-encoded
 * by default, so a slash inside nid or deposit becomes %2F instead of adding a segment.
 */
interface ApiService {

    @POST("{nid}/favorites/number/{number}/DELETE")
    fun deleteFavoriteByNumber(
        @Path("nid") nid: String,
        @Path("number") number: String
    ): Call<GenericResponse>

    /**
     * As a suspend function returning Response, a non-2xx status still returns normally, with
     * body() null and errorBody() set. Only transport or conversion failures throw, so callers
     * must check isSuccessful.
     */
    @POST("{nid}/favorites")
    suspend fun createFavorite(
        @Path("nid") nid: String,
        @Body createFavoriteBody: CreateFavoriteBody
    ): Response<GenericResponse>

    @GET("{nid}/favorites")
    suspend fun getFavorites(@Path("nid") nid: String): Response<FavoriteList>

    /**
     * Both query values are non-null Strings, so billId and payId are always sent. An empty string
     * still produces the parameter with an empty value.
     */
    @GET("{nid}/bill")
    suspend fun getBillInfo(@Path("nid") nid: String,@Query("billId") billId : String,@Query("payId") payId : String): Response<BillInfoModel>

    /**
     * This path has no {nid} segment, so it can be called before any nid is available.
     */
    @GET("configs/android")
    suspend fun getAndroidConfigs(): Response<Configs>

    /**
     * Two path values are needed: the owner's nid and the deposit whose ceremonies are listed.
     */
    @GET("{nid}/deposits/{deposit}/ceremonies")
    suspend fun getDepositCeremonies(
        @Path("nid") nid: String, @Path("deposit") deposit: String
    ): Response<CeremoniesAndPersonList>

    @POST("{nid}/deposits/close")
    suspend fun closeDeposit(
        @Path("nid") nid: String, @Body closeAccountBody: CloseAccountBody
    ): Response<CloseAccountSuccessfulResponse>

    /**
     * Shares the close path with closeDeposit plus a validate segment, but takes only a
     * DepositNumber and answers with a validation model instead of closing.
     */
    @POST("{nid}/deposits/close/validate")
    suspend fun validateCloseDeposit(
        @Path("nid") nid: String, @Body depositNumber: DepositNumber
    ): Response<CloseDepositValidationModel>

    @Multipart
    @POST("{nid}/avatar")
    suspend fun uploadAvatar(
        @Path("nid") nid: String, @Part file: MultipartBody.Part
    ): Response<UserRestAvatar>

    @GET("{nid}/deposits/{deposit}/limitations")
    suspend fun getDailyTransferLimit(
        @Path("nid") nid: String, @Path("deposit") deposit: String,
    ): Response<DailyTransferLimit>

    /**
     * The attachment id is only a path segment, and the reply is parsed as GenericResponse, not as
     * raw bytes.
     */
    @GET("{nid}/profile/job/attachments/{attachmentId}")
    suspend fun getJobAttachment(
        @Path("nid") nid: String, @Path("attachmentId") attachment: String
    ): Response<GenericResponse>

    /**
     * Despite its name this is a POST with a body. The three timeout entries go out as literal
     * request headers with the value 60000; Retrofit applies no timeout from them itself.
     */
    @POST("{nid}/deposits/{deposit}/pay-types")
    @Headers("CONNECT_TIMEOUT:60000","READ_TIMEOUT:60000","WRITE_TIMEOUT:60000")
    suspend fun getPayTypes(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Body any: PayTypesEntity
    ): Response<PaymentRequestDestinationInfo>

    /**
     * Plain variant of the customer update: it sends the profile body and expects only a
     * GenericResponse.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/customer/update")
    suspend fun updateChakadCustomer(
        @Path("nid") nid: String, @Body activationBody: CreateChakadProfileBody
    ): Response<GenericResponse>

    /**
     * Same path as updateChakadCustomer plus a bare tbs query flag. It sends no body, so Retrofit
     * posts an empty one, and it attaches the Signature as a request tag that never reaches the
     * wire. The reply type is CreateChakadProfileResult.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/customer/update?tbs")
    suspend fun updateChakadCustomerTbs(
        @Path("nid") nid: String, @Tag signature: Signature
    ): Response<CreateChakadProfileResult>

    @Headers("CONNECT_TIMEOUT:60000","READ_TIMEOUT:60000","WRITE_TIMEOUT:60000","ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/customer/activation")
    suspend fun activateChakadCustomer(
        @Path("nid") nid: String, @Body activationBody: CreateChakadProfileBody
    ): Response<GenericResponse>

    /**
     * The tbs twin of activateChakadCustomer follows the same pattern as the update pair: empty
     * body, Signature tag, and a CreateChakadProfileResult reply.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/customer/activation?tbs")
    suspend fun activateChakadProfileTbs(
        @Path("nid") nid: String, @Tag signature: Signature
    ): Response<CreateChakadProfileResult>

    /**
     * Reading the cartable is a POST because the filter travels in a ChakadCartableDataBody.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/cartable")
    suspend fun getChakadCartable(
        @Path("nid") nid: String, @Body activationBody: ChakadCartableDataBody
    ): Response<ChakadCartableRawResponse>

    /**
     * This path sits under cheques/{sayyadId}, outside the chakad segment the other Chakad calls
     * use. The sayyadId is encoded like any other path value.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/{sayyadId}/otp")
    suspend fun requestChakadOtp(
        @Path("nid") nid: String,
        @Path("sayyadId") sayyadId: String,
        @Body otpBody: ChakadOtpBody
    ): Response<ChakadOTPResponseModel>

    /**
     * Plain revoke returns only a GenericResponse. Its tbs twin, revokeChakadChequeTbs, sends the
     * same body with a Signature tag.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/revoke")
    suspend fun revokeChakadCheque(
        @Path("nid") nid: String, @Body activationBody: ChakadRevokeBody
    ): Response<GenericResponse>

    /**
     * Lock and unlock take the same ChakadEnCashBody and return the same ChakadCashChequeResponse;
     * only the last path segment differs.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/lock")
    suspend fun lockPichakCheque(
        @Path("nid") nid: String, @Body enCashBody: ChakadEnCashBody
    ): Response<ChakadCashChequeResponse>

    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/unlock")
    suspend fun unlockPichakCheque(
        @Path("nid") nid: String, @Body enCashBody: ChakadEnCashBody
    ): Response<ChakadCashChequeResponse>

    /**
     * Acceptance uses its own PichakChequeConfirmBody rather than the enCash body used by lock and
     * unlock.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/accept")
    suspend fun acceptPichakCheque(
        @Path("nid") nid: String, @Body body: PichakChequeConfirmBody
    ): Response<GenericResponse>

    /**
     * The public inquiry is still scoped by nid, and it takes the framework's
     * SayyadInquiryInfoEntity as its body.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/public/inquiry")
    suspend fun inquirePichakPublic(
        @Path("nid") nid: String,
        @Body body: SayyadInquiryInfoEntity
    ): Response<SayyadInquiryResultEntity>

    /**
     * The state argument becomes a path segment, so each distinct state value reaches a different
     * URL under pichak/inquiry.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/inquiry/{state}")
    suspend fun inquirePichakCheque(
        @Path("nid") nid: String,
        @Path("state") state: String,
        @Body body: PichakChequeInquiryBody
    ): Response<ChakadChequeSheetInquiryResult>

    /**
     * The Signature tag is nullable here. A null leaves no Signature tag on the request, while a
     * non-null one is attached as the tag for type Signature.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/transfer")
    suspend fun transferPichakCheque(
        @Path("nid") nid: String,
        @Body body: PichakTransferBody,
        @Tag signature: Signature?
    ): Response<GenericResponse>

    /**
     * Unlike the customer tbs calls, this one keeps the full ChakadRevokeBody as well as the
     * Signature tag, and its reply type is ChakadRevokeResponse.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cheques/chakad/revoke?tbs")
    suspend fun revokeChakadChequeTbs(
        @Path("nid") nid: String,
        @Body activationBody: ChakadRevokeBody,
        @Tag signature: Signature
    ): Response<ChakadRevokeResponse>

    /**
     * The type query is required and sent even when empty.
     */
    @GET("{nid}/roles")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getRoles(@Path("nid") nid: String, @Query("type") type: String): Response<GetRolesResponse>


    /**
     * This returns Call<Void>, so the caller must run it, and any response body is discarded; only
     * the status code tells the outcome. The POST body is empty, and the Signature travels only as
     * a tag.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/keys/unset")
    fun unsetKeys(
        @Path("nid") nid: String,
        @Tag signature: Signature
    ): Call<Void>


    @GET("{nid}/cheques/sayad/chequebook/request/list")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getRequestedChequebooks(@Path("nid") nid: String): Response<RequestedChequebooksResponse>

    /**
     * GET inquiry on a single payment request; fetchPaymentRequest reaches the same request path
     * with an empty POST instead.
     */
    @GET("{nid}/deposits/{deposit}/requests/{request}/inquiry")
    suspend fun inquirePaymentRequest(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String,
        @Path("request") request: String
    ): Response<PaymentRequest>

    /**
     * Retrofit repeats the deposits parameter once per list element, for example
     * deposits=A&deposits=B. An empty list sends no deposits parameter at all.
     */
    @GET("{nid}/balance")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getBalance(
        @Path("nid") nid: String,
        @Query("deposits") deposits : List<String>
    ): Response<ArrayList<Balance>>

    /**
     * Like the DELETE path above, the update is a POST to a path ending in PATCH and returns a
     * Call that the caller must run.
     */
    @POST("{nid}/favorites/PATCH")
    fun patchFavorite(
        @Path("nid") nid: String, @Body body: CreateFavoriteBody
    ) : Call<GenericResponse>

    /**
     * No {nid} segment here. Each id becomes a repeated certIds parameter, so certIds=3&certIds=7
     * for the list [3, 7].
     */
    @GET("certs")
    suspend fun getActiveCerts(@Query("certIds") certIds: List<Int>): Response<ArrayList<ActiveCerts>>

    /**
     * The scope query selects which reasons the server returns; it is always sent.
     */
    @GET("{nid}/reasons")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getChequeReasons(@Path("nid") nid: String, @Query("scope") scope: String): Response<ChequeReasonResponse>

    /**
     * This is the only payment-request action that returns a Call rather than suspending. It posts
     * an empty body and carries the Signature as a tag.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}/DELETE")
    fun deletePaymentRequest(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Path("request") request: String, @Tag signature: Signature
    ) : Call<GenericResponse>

    /**
     * Sign, unsign, archive and pay all share one shape: three path values, a RequestSummery body
     * and a non-null Signature tag. Each returns the updated PaymentRequest.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}/sign")
    suspend fun signPaymentRequest(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Path("request") request: String, @Body requestSummery : RequestSummery,@Tag signature: Signature
    ) : Response<PaymentRequest>

    @POST("{nid}/deposits/{deposit}/requests/{request}/unsign")
    suspend fun unSignPaymentRequest(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Path("request") request: String, @Body requestSummery : RequestSummery,@Tag signature: Signature
    ) : Response<PaymentRequest>

    /**
     * The attachment id is a fourth path segment under the request's destinations; the reply is
     * parsed as GenericResponse.
     */
    @GET("{nid}/deposits/{deposit}/requests/{request}/destinations/attachments/{attachment}")
    suspend fun getPaymentRequestAttachment(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Path("request") request: String, @Path("attachment") attachment: String
    ) : Response<GenericResponse>

    /**
     * POST with no body, so Retrofit sends an empty one. The request is identified purely by the
     * path.
     */
    @POST("{nid}/deposits/{deposit}/requests/{request}")
    suspend fun fetchPaymentRequest(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Path("request") request: String
    ) : Response<PaymentRequest>

    /**
     * limit and offset page through the list, for example limit=20 and offset=40 for the third
     * page of twenty. Each status value becomes its own status parameter.
     */
    @GET("{nid}/deposits/{deposit}/requests")
    suspend fun getPaymentRequests(
        @Path("nid") nid: String, @Path("deposit") deposit: String,
        @Query("status") status : ArrayList<String>,
        @Query("search") search : String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ) : Response<PaymentRequests>

    @POST("{nid}/deposits/{deposit}/requests/{request}/archive")
    suspend fun archivePaymentRequest(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String,
        @Path("request") request: String,
        @Body requestSummery: RequestSummery,
        @Tag signature: Signature
    ) : Response<PaymentRequest>

    @POST("{nid}/deposits/{deposit}/requests/{request}/pay")
    suspend fun payPaymentRequest(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Path("request") request: String, @Body requestSummery : RequestSummery,@Tag signature: Signature
    ) : Response<PaymentRequest>


    /**
     * Response<Void> means any body is ignored, so success is read only from the status code.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/avatar/delete")
    suspend fun unSetAvatar(
        @Path("nid") nid: String
    ): Response<Void>


    /**
     * Shares the {nid}/profile path with submitProfileWithFiles; this is the GET side that reads
     * the stored job profile.
     */
    @GET("{nid}/profile")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getJobInfo(
        @Path("nid") nid: String
    ): Response<JobInfoModel>

    /**
     * The data part holds the profile payload with whatever content type its RequestBody carries.
     * Each element of list is added as a separate part, and an empty list adds none.
     */
    @Multipart
    @POST("{nid}/profile")
    suspend fun submitProfileWithFiles(
        @Path("nid") nid: String,
        @Part("data") body: RequestBody,
        @Part list : ArrayList<MultipartBody.Part>
    ): Response<JobInfoModel>

    @GET("{nid}/baseInfo/jobs")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getJobs(
        @Path("nid") nid: String
    ): Response<JobModel>

    /**
     * The reply is a bare JSON array mapped to List<CountryState>, with no wrapper object.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @GET("{nid}/digital-signature/requirements/states")
    suspend fun getCountryStates(
        @Path("nid") nid: String
    ): Response<List<CountryState>>

    /**
     * The state value comes from the list above and becomes a path segment.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @GET("{nid}/digital-signature/requirements/states/{state}/cities")
    suspend fun getCitiesByState(
        @Path("nid") nid: String,
        @Path("state") state: String
    ): Response<List<City>>

    @Headers("CONNECT_TIMEOUT:60000","READ_TIMEOUT:60000","WRITE_TIMEOUT:60000")
    @Multipart
    @POST
    suspend fun uploadRegisterStep(
        @Url url : String,
        @Part("data") data: RequestBody,
        @Part typedFile: MultipartBody.Part
    ): Response<RegisterStepResponse>

    /**
     * Identical to uploadRegisterStep except that it also sends the ENCRYPTED_BY_GATEWAY header.
     */
    @Headers("CONNECT_TIMEOUT:60000","READ_TIMEOUT:60000","WRITE_TIMEOUT:60000","ENCRYPTED_BY_GATEWAY:true")
    @Multipart
    @POST
    suspend fun uploadRegisterDocument(
        @Url url : String,
        @Part("data") data: RequestBody,
        @Part typedFile: MultipartBody.Part
    ): Response<RegisterStepResponse>

    /**
     * Besides the static headers, the encrypted header is set per call from the argument. The
     * trailing comma after it is allowed in Kotlin.
     */
    @Headers("CONNECT_TIMEOUT:60000","READ_TIMEOUT:60000","WRITE_TIMEOUT:60000","ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/digital-signature/csr")
    suspend fun requestCertificateCsr(
        @Path("nid") nid: String,
        @Body info: DigitalSignatureUserInfo,
        @Header("encrypted") encrypted : String,
    ): Response<DigitalCertificate>

    /**
     * The target URL comes from the caller, and the encrypted header value is chosen per call, as
     * with activateWithCard.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST
    suspend fun inquireCivil(
        @Url url : String,
        @Body civil : CivilInquiryBody,
        @Header("encrypted") isEncrypted: String
    ): Response<RegisterStepResponse>

    @GET("{nid}/digital-signature/info")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getDigitalCertificateInfo(
        @Path("nid") nid: String
    ): Response<DigitalCertificateInfo>

    @GET("{nid}/digital-signature/request")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getDigitalSignatureUser(
        @Path("nid") nid: String
    ): Response<DigitalSignatureUserInfo>

    /**
     * The certificate revoke reuses the per-call encrypted header, unlike the cheque revoke calls.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/digital-signature/certificate/revoke")
    suspend fun revokeDigitalCertificate(
        @Path("nid") nid: String, @Body body: ChakadRevokeCertBody,@Header("encrypted") isEncrypted: String
    ): Response<RevokeCertResponse>

    /**
     * Parameter order does not matter to Retrofit. The Signature becomes a request tag and the
     * POST body is empty.
     */
    @POST("{nid}/auth/login")
    suspend fun loginAuth(
        @Tag signature: Signature,
        @Path("nid") nid: String
    ): Response<Token>

    /**
     * The renewal posts an empty body with no Signature tag; only nid identifies the user.
     */
    @POST("{nid}/auth/renew")
    suspend fun renewAuthToken(
        @Path("nid") nid: String,
    ): Response<Token>

    /**
     * The URL and the encrypted header are both supplied by the caller. The body is the card
     * activation data.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST
    suspend fun activateWithCard(
        @Url url: String,
        @Body any: ActivateWithCardBody,
        @Header("encrypted") isEncrypted: String
    ): Response<RegisterStepResponse>


    /**
     * The deposit OTP is not marked with ENCRYPTED_BY_GATEWAY, unlike the Shetab card OTP below.
     */
    @POST("{nid}/deposits/{deposit}/otp")
    suspend fun requestDepositOtp(
        @Path("nid") nid: String, @Path("deposit") deposit: String, @Body body: DepositOtpBody
    ): Response<OtpRequestResult>

    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cards/otp/shetab")
    suspend fun requestShetabOtp(
        @Path("nid") nid: String, @Body body: CardOtpRequest, @Header("encrypted")
        isEncrypted: String
    ): Response<CardOtpResponse>

    /**
     * A null payId is left out of the query string, while a non-null value is sent as payId.
     */
    @GET("{nid}/deposits/{deposit}")
    suspend fun getDepositOwner(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String,
        @Query("payId") payId: String?
    ): Response<DepositOwner>

    /**
     * The argument named card fills the {customer} path segment, and sayadId is always sent as a
     * query.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @GET("{nid}/customers/{customer}/name")
    suspend fun getCustomerName(
        @Path("nid") nid: String,
        @Path("customer") card: String,
        @Query("sayadId") sayadId: String,
    ): Response<Customer>


    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cards/pre-pay")
    suspend fun prePayCard(
        @Path("nid") nid: String, @Body cardInfoBody: CardInfoBody
    ): Response<CardInfoModel>

    /**
     * Removal is a POST to a delete segment with a body, and the Void reply means only the status
     * is checked.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cards/favorites/delete")
    suspend fun removeCardFavorite(
        @Path("nid") nid: String, @Body cardInfoBody: DeleteBody
    ): Response<Void>

    @GET("{nid}/cards")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getCards(
        @Path("nid") nid: String
    ): Response<CardsModel>

    @GET("{nid}/cards/favorites")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getCardFavorites(
        @Path("nid") nid: String
    ): Response<FavoritesModel>

    /**
     * A POST that combines a body with query filters. limit, offset, from and to are passed as
     * Strings, and status is repeated once per element.
     */
    @POST("{nid}/cards/transfer/histories")
    suspend fun getCardTransferHistories(
        @Path("nid") nid: String,
        @Body body: CardTransferHistoryBody,
        @Query("destination") destination: String,
        @Query("limit") limit: String,
        @Query("offset") offset: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("status") status: List<String>,
    ): Response<TransactionHistoryModel>

    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cards/transfer")
    suspend fun transferCard(
        @Path("nid") nid: String,
        @Body cardInfoBody: CardTransferBody,
    ): Response<CardTransferModel>

    /**
     * Activates one of the customer's inactive cards by its number.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/cards/activation")
    suspend fun activateCard(
        @Path("nid") nid: String,
        @Body body: ir.dradevo.kilid.framework.core.domain.model.CardActivationRequest,
    ): Response<ir.dradevo.kilid.framework.core.domain.model.CardActivationResponse>

    /**
     * The loan is addressed by its number in the path.
     */
    @GET("{nid}/loans/{number}")
    suspend fun getLoan(
        @Path("nid") nid: String,
        @Path("number") number: String
    ):Response<Loan>

    /**
     * A null sheetCount is omitted from the query, so the server receives no sheet count.
     */
    @GET("{nid}/deposits/{deposit}/cheques/sayad/chequebook/request")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun requestChequebook(
        @Path("nid") nid: String, @Path("deposit") deposit: String,@Query("sheetCount") sheetCount:Int?
    ): Response<RequestChequebookResponse>

    /**
     * A null trackID is dropped from the query. The reply is a single nested
     * RequestedChequebooksItem, not the full list type.
     */
    @GET("{nid}/deposits/{deposit}/cheques/sayad/chequebook/request/inquiry")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun inquireChequebookRequest(
        @Path("nid") nid: String, @Path("deposit") deposit: String,@Query("trackID") trackID:String?
    ): Response<RequestedChequebooksResponse.RequestedChequebooksItem>


    /**
     * The chequebook id selects whose sheets are listed; it is encoded as a path segment.
     */
    @GET("{nid}/cheques/chakad/chequebook/{chequeBookId}/sheets")
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    suspend fun getChequeSheets(
        @Path("nid") nid: String, @Path("chequeBookId") chequeBookId:String
    ): Response<ChequeSheetsResponse>

    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @GET("{nid}/cheques/chakad/customer/inquiry")
    suspend fun chakadUserStatus(
        @Path("nid") nid: String
    ): Response<ChakadUserStatusResponse>

    /**
     * A GET that carries a Signature tag; the request has no body.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @GET("{nid}/cheques/chakad/customer/deactivation")
    suspend fun deactiveChakad(
        @Path("nid") nid: String, @Tag signature: Signature
    ): Response<GenericResponse>

    /**
     * Plain issue returns Void, so only the status reports the result.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/deposits/{deposit}/cheques/chakad/issue")
    suspend fun issueChakadCheque(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String, @Body body: ChakadIssueChequeRequestBody
    ): Response<Void>

    /**
     * The tbs issue keeps the same body, adds a Signature tag, and expects a ChakadIssueChequeTbs
     * reply.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/deposits/{deposit}/cheques/chakad/issue?tbs")
    suspend fun chakadIssueTbsCheque(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String, @Body body: ChakadIssueChequeRequestBody, @Tag signature: Signature
    ): Response<ChakadIssueChequeTbs>

    /**
     * Besides the sayadId path segment, the cif query is required.
     */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @GET("{nid}/cheques/chakad/inquiry/issuer/{sayadId}")
    suspend fun inquiryIssueChakadCheque(
        @Path("nid") nid: String, @Path("sayadId") sayadId: String, @Query("cif")
        cif: String
    ): Response<ChakadIssueInquiryResponse>

    /**
     * The accounts of the user, with their permissions, actions and order; balances come from
     * getBalance.
     */
    @GET("{nid}/deposits")
    suspend fun getDeposits(@Path("nid") nid: String): Response<ArrayList<Account>>

    /**
     * One page of an account's transactions, newest first: length items from offset. The dates
     * are optional (yyyy/MM/dd).
     */
    @GET("{nid}/deposits/{deposit}/statement")
    suspend fun getStatement(
        @Path("nid") nid: String, @Path("deposit") deposit: String,
        @Query("length") length: Int, @Query("offset") offset: Int,
        @Query("fromDate") fromDate: String?, @Query("toDate") toDate: String?
    ): Response<Statement>

    /**
     * Each status value becomes its own status parameter. An empty list sends none.
     */
    @GET("{nid}/documents")
    suspend fun getDocuments(@Path("nid") nid: String, @Query("status") status: List<String>): Response<ArrayList<Document>>

    @GET("{nid}/documents/{uuid}")
    suspend fun getDocument(@Path("nid") nid: String, @Path("uuid") uuid: String): Response<Document>

    /**
     * Signing sends a SignBody and no Signature tag, unlike the reject and hide calls below.
     */
    @POST("{nid}/documents/{uuid}/sign")
    suspend fun signDocument(@Path("nid") nid: String, @Path("uuid") uuid: String, @Body body: SignBody): Response<Document>

    /**
     * Unsign posts an empty body with no tag.
     */
    @POST("{nid}/documents/{uuid}/unsign")
    suspend fun unsignDocument(@Path("nid") nid: String, @Path("uuid") uuid: String): Response<Document>

    /**
     * Reject and hide take a nullable Signature. A null leaves the request without a Signature
     * tag.
     */
    @POST("{nid}/documents/{uuid}/reject")
    suspend fun rejectDocument(@Path("nid") nid: String, @Path("uuid") uuid: String, @Tag signature: Signature?): Response<Document>

    @POST("{nid}/documents/{uuid}/hide")
    suspend fun hideDocument(@Path("nid") nid: String, @Path("uuid") uuid: String, @Tag signature: Signature?): Response<Document>

    /** The history of a document: who signed, unsigned or rejected it, and the comments on it. */
    @GET("{nid}/documents/{uuid}/histories")
    suspend fun getDocumentHistories(@Path("nid") nid: String, @Path("uuid") uuid: String): Response<ir.dradevo.kilid.model.History>

    /** Adds a comment to a document's history; answers with the whole history. */
    @POST("{nid}/documents/{uuid}/histories")
    suspend fun addDocumentHistory(@Path("nid") nid: String, @Path("uuid") uuid: String,
                                   @Body history: ir.dradevo.kilid.model.PaymentRequestHistory): Response<ir.dradevo.kilid.model.History>
}
