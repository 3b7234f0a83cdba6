/*
 * Holds a nullable id and description from JSON, both null by default.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class RevokeReason(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("description") var description: String? = null
)
