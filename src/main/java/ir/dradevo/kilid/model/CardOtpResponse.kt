/*
 * Gson model of a card OTP reply; only expireTime is declared nullable.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class CardOtpResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("expireTime")
    val expireTime: String?,
)
