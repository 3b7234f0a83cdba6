/*
 * Gson-mapped verification result: a serial, an optional label and SMS source number, and one flag
 * for each activation method offered (card, SMS, video).
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class VerificationResponse(

    @SerializedName("serial")
    var serial: String,
    @SerializedName("label")
    var label: String?,
    @SerializedName("smsActivationSourceNumber")
    var smsActivationSourceNumber: String?,
    @SerializedName("activationByCard")
    var activationByCard: Boolean = false,
    @SerializedName("activationBySms")
    var activationBySms: Boolean = false,
    @SerializedName("activationByVideo")
    var activationByVideo: Boolean = false,
)
