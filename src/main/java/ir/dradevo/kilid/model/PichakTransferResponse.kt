package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * The bank's answer to a transfer or return: status is the text shown to the user.
 */
data class PichakTransferResponse(
    @SerializedName("message")
    val status: String?
)
