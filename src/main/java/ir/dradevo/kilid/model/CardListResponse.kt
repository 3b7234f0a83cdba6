package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves cards null when the response has no "cards" key.
 */
data class CardListResponse(
    @SerializedName("cards")
    val cards: List<Card>?,
)
