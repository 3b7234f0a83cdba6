/*
 * Holds a one-time-password response: the ttl, as time, plus the mobile number and an info
 * message, each optional.
 */
package ir.dradevo.kilid.cheque.chakad.otp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChakadOTPResponseModel(
    @SerializedName("ttl")
    val time: Int? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("infoMessage")
    val infoMessage: String? = null
)
