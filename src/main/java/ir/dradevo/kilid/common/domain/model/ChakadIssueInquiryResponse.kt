package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The issuer's inquiry of one Chakad sheet: issued tells whether a cheque was already issued on it.
 */
data class ChakadIssueInquiryResponse(
    @SerializedName("issued") val issued: Boolean? = null
)
