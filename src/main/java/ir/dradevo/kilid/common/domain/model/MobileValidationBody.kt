/*
 * Gson serializes it to JSON with the keys mobile and nid.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class MobileValidationBody(
    @SerializedName("mobile") val mobile: String,
    @SerializedName("nid") val nid: String
)
