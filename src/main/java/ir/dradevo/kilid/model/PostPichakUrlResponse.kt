/*
 * Gson-mapped server response holding a nullable redirect URL.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class PostPichakUrlResponse(
    @SerializedName("redirectUrl")
    val redirectUrl: String?,
)
