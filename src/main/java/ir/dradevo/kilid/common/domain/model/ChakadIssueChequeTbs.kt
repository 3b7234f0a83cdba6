/*
 * Pairs a tbs string with its CMS metadata and request time, as Gson maps them.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ChakadIssueChequeTbs(
    @SerializedName("tbs")
    val tbs: String?,
    @SerializedName("cmsMetadata")
    val cmsMetaData: CmsMetaData,
    @SerializedName("requestDateTime")
    val requestDateTime: String,
)
