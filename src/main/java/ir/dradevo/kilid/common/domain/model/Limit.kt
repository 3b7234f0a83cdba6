/*
 * Carries an optional receiver cap from JSON, null when it is not set.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class Limit(
    @SerializedName("maxReceiversCount") val maxReceiversCount: Int?= null
)
