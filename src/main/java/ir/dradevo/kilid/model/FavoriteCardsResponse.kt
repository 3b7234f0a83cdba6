/*
 * Wraps the favorites array of a JSON response; the list may be null.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class FavoriteCardsResponse(
    @SerializedName("favorites")
    val favorites: List<FavoriteCard>?
)
