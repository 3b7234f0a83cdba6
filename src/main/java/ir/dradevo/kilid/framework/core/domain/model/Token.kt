/*
 * Holds an access and refresh token pair; each is nullable and defaults to an empty string.
 */
package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Token(
    @SerializedName("accessToken")
    val accessToken: String? = "",
    @SerializedName("refreshToken")
    val refreshToken: String? = "",
)
