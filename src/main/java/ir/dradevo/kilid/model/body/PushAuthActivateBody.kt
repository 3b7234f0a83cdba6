package ir.dradevo.kilid.model.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks the bank to activate this device's signature key: the tracking code the bank gave at key
 * registration, and this device's id.
 */
@Keep
data class PushAuthActivateBody(
    @SerializedName("trackingCode") val trackingCode: String?,
    @SerializedName("deviceId") val deviceId: String?,
)
