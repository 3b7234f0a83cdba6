package unnamed

import ir.dradevo.kilid.model.InvitationCode
import ir.dradevo.kilid.model.Messages
import ir.dradevo.kilid.model.SendSMSModel
import ir.dradevo.kilid.model.SystemResponse
import ir.dradevo.kilid.model.Version
import ir.dradevo.kilid.model.body.TokenBody
import ir.dradevo.kilid.model.kept.SejamBody
import ir.dradevo.kilid.model.kept.SejamDeposit
import ir.dradevo.kilid.model.kept.SejamResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's Call-based REST calls (registration, payment requests, configs ...). */
interface KilidService {
    @POST("{nid}/push/token")
    fun sendToken(@Path("nid") nid: String?, @Body body: TokenBody): Call<Void>

    @GET("version/android")
    fun checkVersion(@Query("version") version: String): Call<Version>

    @POST("{nid}/activation/sms")
    fun sendActivationSms(@Path("nid") nid: String?): Call<SendSMSModel>

    // drawer (messages, invitation, Sejam, chat bot)
    @GET("{nid}/messages")
    fun getMessages(@Path("nid") nid: String?): Call<Messages>

    @GET("{nid}/invitation")
    fun getInvitationCode(@Path("nid") nid: String?): Call<InvitationCode>

    @GET("{nid}/sejam")
    fun getSejamDeposit(@Path("nid") nid: String?): Call<SejamDeposit>

    @POST("{nid}/sejam/payment")
    fun paySejam(@Path("nid") nid: String?, @Body body: SejamBody): Call<SejamResponse>

    @GET("{nid}/chatbot")
    fun getChatBot(@Path("nid") nid: String?): Call<SystemResponse>

    // settings (issue 11): default account, account colours and names, internet-bank password
    @POST("{nid}/deposits/default")
    fun setDefaultAccount(
        @Path("nid") nid: String?,
        @Body body: ir.dradevo.kilid.model.body.DefaultAccountBody,
    ): Call<GenericResponse>

    @POST("{nid}/deposits/preferences")
    fun saveAccountPreferences(
        @Path("nid") nid: String?,
        @Body body: ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody,
    ): Call<GenericResponse>

    @retrofit2.http.Headers("ENCRYPTED_BY_GATEWAY:true")
    @POST("{nid}/password")
    fun setWebPassword(
        @Path("nid") nid: String?,
        @Body body: ir.dradevo.kilid.model.body.PasswordBody,
        @retrofit2.http.Tag signature: java.security.Signature?,
    ): Call<Void>

}
