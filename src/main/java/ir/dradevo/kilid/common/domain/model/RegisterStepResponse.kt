/*
 * Holds one server reply about registration progress, decoded from JSON with Gson. Most Boolean
 * flags default to false and most strings, numbers and nested objects default to null. Many JSON
 * keys match the property names, but "number" maps to accountNumber, "cardDesignId" to
 * cardDesignID and "created_date" to createdDate. Only deposits is a var, so it alone can be
 * reassigned after parsing.
 */
package ir.dradevo.kilid.common.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class RegisterStepResponse(
    @SerializedName("card")
    val card: Boolean? = false,
    @SerializedName("serial")
    val serial: Boolean? = false,
    @SerializedName("selfie")
    val selfie: Boolean? = false,
    @SerializedName("signature")
    val signature: Boolean? = false,
    @SerializedName("idCard")
    val idCard: Boolean? = false,
    @SerializedName("cert")
    val cert: Boolean? = false,
    @SerializedName("certDetails")
    val certDetails: Boolean? = false,
    @SerializedName("video")
    val video: Boolean? = false,
    @SerializedName("challengeVideo")
    val challengeVideo: Boolean? = false,
    @SerializedName("signatureVideo")
    val signatureVideo: Boolean? = false,
    @SerializedName("cardDesignId")
    val cardDesignID: Boolean? = false,
    @SerializedName("cardAddress")
    val cardAddress: Boolean? = false,
    @SerializedName("combinedAddress")
    val combinedAddress: String? = null,
    @SerializedName("livenessChallenge")
    val livenessChallenge: String? = null,
    @SerializedName("videoTime")
    val videoTime: Int? = null,
    @SerializedName("depositTypes")
    val depositTypes: ArrayList<RegisterDepositType>? = null,
    @SerializedName("selectedDeposits")
    val selectedDeposits: Boolean? = false,
    @SerializedName("mobile")
    val mobile: Boolean? = false,
    @SerializedName("address")
    val address: Boolean? = false,
    @SerializedName("cif")
    val cif: String? = null,
    @SerializedName("openDepositEnable")
    val openDepositEnable: Boolean? = false,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("state")
    val state: RegistrationState? = null,
    @SerializedName("created_date")
    val createdDate: String? = null,
    @SerializedName("branchDescription")
    val branchDescription: String? = null,
    @SerializedName("number")
    val accountNumber: String? = null,
    @SerializedName("lastUpdate")
    val lastUpdate: String? = null,
    @SerializedName("placeOfIssue")
    val placeOfIssue: Boolean? = false,
    @SerializedName("cardStatus")
    val cardStatus: CardStatus? = null,
    @SerializedName("cardActivationLabel")
    val cardActivationLabel: String? = null,
    @SerializedName("profileMobile")
    val profileMobile: String? = null,
    @SerializedName("currentMobile")
    val currentMobile: String? = null,
    @SerializedName("deposits")
    var deposits: List<Deposit>? = null,
    @SerializedName("activationCode")
    val activationCode: Int? = null,
    @SerializedName("fault")
    val fault: String? = null,
    @SerializedName("initState")
    val initState: InitState? = null
) : Serializable
