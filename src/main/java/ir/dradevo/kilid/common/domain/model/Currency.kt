/*
 * Gson-read currency with nullable unit and code, both null by default.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class Currency(
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("code")
    val code: String? = null
)
