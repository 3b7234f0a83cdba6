/*
 * Gson-mapped card design record, where the JSON key path fills urlPath and active stays a raw
 * string.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardDesign(
    @SerializedName("id")
    val id: Int ,
    @SerializedName("name")
    val name: String,
    @SerializedName("path")
    val urlPath: String ,
    @SerializedName("active")
    val active: String
):Serializable
