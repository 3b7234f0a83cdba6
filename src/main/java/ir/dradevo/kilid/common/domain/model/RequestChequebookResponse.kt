/*
 * Chequebook request result. Both trackID and status are nullable, so either may be missing.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class RequestChequebookResponse(
    @SerializedName("trackID")
    val trackID: String?,
    @SerializedName("status")
    val status: ChequebookStatus?
)
