package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * The registered cheque as the bank records it.
 */
data class PichakIssueChequeResponse(
    @SerializedName("sayadId")
    val sayyadId: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("stateTitle")
    val stateTitle: String?
)
