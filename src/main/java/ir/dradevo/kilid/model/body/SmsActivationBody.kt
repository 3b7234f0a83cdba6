package ir.dradevo.kilid.model.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Activation by the SMS the user sent with the tracking code.
 */
@Keep
data class SmsActivationBody(
    @SerializedName("nid") val nid: String,
    @SerializedName("trackingCode") val trackingCode: String,
)
