/*
 * Holds a target URL and a raw JSON object body, both read by Gson.
 */
package ir.dradevo.kilid.model.kept

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SejamPostData(
    @SerializedName("url") val url: String,
    @SerializedName("body") val body: JsonObject
)
