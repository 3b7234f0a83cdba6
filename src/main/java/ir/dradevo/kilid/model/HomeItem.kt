/*
 * Describes an item with an image, an optional link and an optional target. It builds sized image
 * URLs by appending w and h query parameters to image.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

open class HomeItem(
    @SerializedName("image")
    val image: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("target")
    val target: HomeTargets?,
    @SerializedName("text")
    val text: String,
    @SerializedName("ratio")
    val ratio: Float = 1f
) {

    fun getImageUrl(w: Int) : String{
        // A ratio of 0 is treated as 1 to avoid dividing by zero. For example, w=300 and ratio=1.5
        // give h=200.0, and toInt truncates that to 200.
        val h = w / (if (ratio == 0f) 1f else ratio)
        return image + "?w=${w}&h=${h.toInt()}"
    }

    fun getImageUrl(w: Int, h: Int) : String{
        return image + "?w=${w}&h=${h}"
    }
}
