/*
 * Gson wrapper mapping the JSON histories array to reportItems, null if absent.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class CardReportResult(
    @SerializedName("histories")
    val reportItems: List<CardReportItem>?,
)
