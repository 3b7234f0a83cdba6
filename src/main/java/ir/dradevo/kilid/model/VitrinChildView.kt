/*
 * Describes one tile in a Vitrin layout row, mapped from JSON by Gson, and builds its image URL
 * with the requested dimensions.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

import ir.dradevo.kilid.app.AppConfig

data class VitrinChildView(
    @SerializedName("url") val url: String?,
    @SerializedName("weight") val ratio: Float = 0f,
    @SerializedName("position") val position: Int,
    @SerializedName("packageName") val packageName: String?,
    @SerializedName("target") val target: HomeTargets?,
    @SerializedName("image") val imageName: String? = null,
    @SerializedName("web-kilid") val webUrl: String? = null,
    @SerializedName("fullImageUrl") val fullImageUrl: String? = null
) {
    fun getImageUrl(w: Int = 0, h: Int = 0): String {
        // A full URL takes priority: fullImageUrl "img/a.png" with w=100, h=50 gives
        // "img/a.png?w=100&h=50"; the defaults put w=0&h=0.
        if (fullImageUrl != null) return "$fullImageUrl?w=$w&h=$h"
        // Otherwise the image name is appended to the configured base URL; a null imageName
        // becomes the text "null".
        return "${AppConfig.getInstance().getImageBaseUrl()}$imageName?w=$w&h=$h"
    }
}
