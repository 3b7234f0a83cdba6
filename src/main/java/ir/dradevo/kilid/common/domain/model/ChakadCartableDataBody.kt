/*
 * Mutable body holding one optional cms string, empty by default.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ChakadCartableDataBody(
    @SerializedName("cms")
    var cms: String? = "" ,
)
