/*
 * Gson body of four nullable fields, each sent under its annotated JSON key, so activationId goes
 * out as activationTicketId.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.CmsMetaData

data class CreateChakadProfileBody(
    @SerializedName("activationTicketId")
    val activationId: String?,
    @SerializedName("requestDateTime")
    val requestDateTime: String?,
    @SerializedName("challengeCode")
    val challengeCode: String?,
    @SerializedName("cmsMetadata")
    val cmsMetaData: CmsMetaData?
)
