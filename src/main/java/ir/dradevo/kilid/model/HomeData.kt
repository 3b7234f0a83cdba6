/*
 * Decoded payload holding two optional HomeItem lists, slider and items, plus the showSejam flag.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class HomeData(
    @SerializedName("slider")
    val slider: List<HomeItem>?,
    @SerializedName("items")
    val homeItems: List<HomeItem>?,
    @SerializedName("showSejam")
    val showSejam: Boolean
)
