package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of the revoke "?tbs" call: the data to be signed before the revoke itself is sent,
 * in the shape of ChakadIssueChequeTbs.
 */
data class ChakadRevokeResponse(
    @SerializedName("tbs")
    val tbs: String?,
    @SerializedName("cmsMetadata")
    val cmsMetaData: CmsMetaData?,
    @SerializedName("requestDateTime")
    val requestDateTime: String?,
)
