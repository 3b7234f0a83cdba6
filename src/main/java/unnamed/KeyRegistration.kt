package unnamed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Registers this device's public signature key for a national id. code is the SMS code that
 * proves the phone, null where the bank asks for none.
 */
@Keep
data class KeyRegistrationBody(
    @SerializedName("code") val code: String?,
    @SerializedName("publicKey") val publicKey: String,
    @SerializedName("deviceId") val deviceId: String,
)

/**
 * The bank's answer: the tracking code that later activates the key.
 */
@Keep
data class KeyRegistrationResult(
    @SerializedName("trackingCode") val trackingCode: String?,
)
