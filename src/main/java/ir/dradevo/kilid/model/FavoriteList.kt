/*
 * Gson wrapper for a favorites array of Favorite items, defaulting to null.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class FavoriteList(
    @SerializedName("favorites")
    val favorites: List<Favorite>? = null
)
