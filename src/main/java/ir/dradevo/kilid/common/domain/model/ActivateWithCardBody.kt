/*
 * Request body for activating with card details, where each field is serialized under its own
 * name.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ActivateWithCardBody(
    @SerializedName("pan")
    val pan: String,
    @SerializedName("pin")
    val pin: String,
    @SerializedName("cvv2")
    val cvv2: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("expDate")
    val expDate: String,
    @SerializedName("activationCode")
    val activationCode: String
)
