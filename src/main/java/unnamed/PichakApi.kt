package unnamed

import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import ir.dradevo.kilid.model.ChequeInquiryResult
import ir.dradevo.kilid.model.PichakChequeTransferBody
import ir.dradevo.kilid.model.PichakInquiryResult
import ir.dradevo.kilid.model.PichakIssueChequeBody
import ir.dradevo.kilid.model.PichakIssueChequeResponse
import ir.dradevo.kilid.model.PichakSayyadInquiryResult
import ir.dradevo.kilid.model.PichakTransferResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Pichak (Sayyad cheque) calls whose answers the cheque screens read in their own models, and
 * the chequebook sheet details.
 */
interface PichakApi {

    /** A registered cheque by Sayyad id, as the customer in the given role (issuer, receiver, transfer...) sees it. */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/inquiry/{state}")
    suspend fun inquire(
        @Path("nid") nid: String,
        @Path("state") state: String,
        @Body body: PichakChequeInquiryBody
    ): Response<PichakInquiryResult>

    /** A sheet of the customer's own chequebook before it is registered; filterByOwner limits it to his deposits. */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/issue/inquiry")
    suspend fun inquireSheet(
        @Path("nid") nid: String,
        @Query("filterByOwner") filterByOwner: Boolean,
        @Query("deposit") deposit: String?,
        @Body body: PichakChequeInquiryBody
    ): Response<PichakSayyadInquiryResult>

    /** Registers (issues) a sheet of the deposit's chequebook to its receivers. */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/issue")
    suspend fun issue(
        @Path("nid") nid: String,
        @Header("Authorization") authorization: String?,
        @Query("deposit") deposit: String,
        @Body body: PichakIssueChequeBody
    ): Response<PichakIssueChequeResponse>

    /** Transfers a cheque to new holders, or with giveBack returns it to the one it came from. */
    @Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/pichak/transfer")
    suspend fun transfer(
        @Path("nid") nid: String,
        @Body body: PichakChequeTransferBody
    ): Response<PichakTransferResponse>

    /** The sheets of the deposit's chequebooks in order (sheet 1 first), each with what the owner recorded for it. */
    @GET("{nid}/deposits/{deposit}/cheques")
    suspend fun getChequeSheets(@Path("nid") nid: String, @Path("deposit") deposit: String): Response<List<ChequeInquiryResult>>

    @GET("{nid}/deposits/{deposit}/cheques/{cheque}")
    suspend fun getChequeSheet(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String,
        @Path("cheque") cheque: String
    ): Response<ChequeInquiryResult>

    @POST("{nid}/deposits/{deposit}/cheques/{cheque}")
    suspend fun saveChequeSheet(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String,
        @Path("cheque") cheque: String,
        @Body body: ChequeInquiryResult
    ): Response<Void>

    /** How many cheques were deposited to the account, from offset, within the dates (yyyyMMdd) when given. */
    @GET("{nid}/deposits/{deposit}/deposited-cheques")
    fun getDepositedCheques(
        @Path("nid") nid: String,
        @Path("deposit") deposit: String,
        @Query("offset") offset: Int,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): retrofit2.Call<ir.dradevo.kilid.model.kept.DepositedCheques>
}
