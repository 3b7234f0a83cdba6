/*
 * Verification request reply holding a time value and an optional mobile number.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class RequestVerificationResult(
    @SerializedName("time") val time: Int, @SerializedName("mobile") val mobile: String?
)
