/*
 * Gson model carrying an OTP ttl and a mobile number, both kept as strings.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class SendOtpRegistrationResult(
    @SerializedName("ttl")
    val ttl: String,
    @SerializedName("mobile")
    val mobile: String,
)
