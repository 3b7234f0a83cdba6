/*
 * Gson target for a profile-creation reply whose fields are mutable vars, except the cmsMetaData
 * object.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * activationId is read from the JSON activationTicketId field; activated is false unless the reply
 * sets it.
 */
data class CreateChakadProfileResult(
    @SerializedName("tbs")
    var tbs: String?,
    @SerializedName("activationTicketId")
    var activationId: String?,
    @SerializedName("requestDateTime")
    var requestDateTime: String?,
    @SerializedName("challengeCode")
    var challengeCode: String?,
    @SerializedName("activated")
    var activated: Boolean = false,
    @SerializedName("cmsMetadata")
    val cmsMetaData: CmsMetaData
)
