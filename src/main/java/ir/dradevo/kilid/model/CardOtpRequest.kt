/*
 * Gson request body asking for a card OTP; destination, destinationId and amount default to null,
 * and Gson omits null fields by default.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class CardOtpRequest(
    @SerializedName("pan")
    val pan: String,
    @SerializedName("type")
    val type: OtpType,
    @SerializedName("destination")
    val destination: String? = null,
    @SerializedName("destinationId")
    val destinationId: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
)
