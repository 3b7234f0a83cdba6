/*
 * Gson request body naming, by trackId, the history entry to remove.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class CardReportRemoveRequestBody(
    @SerializedName("trackId")
    val trackId: String,
)
