/*
 * File type with an optional requestType, which defaults to "" when omitted in Kotlin.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterFileType(
    @SerializedName("type")
    val type: String,
    @SerializedName("requestType")
    val requestType: String? = ""
) : Serializable
