package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * One registration request; requestId is fresh for each submit.
 */
data class PichakIssueChequeBody(
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("cheque")
    val cheque: DestinationIssueCheque
)
