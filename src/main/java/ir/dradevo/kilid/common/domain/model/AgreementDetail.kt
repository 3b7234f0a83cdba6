/*
 * Serializable Gson model of an agreement entry: a required check flag plus optional count and
 * amount strings.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgreementDetail(
    @SerializedName("check")
    val check: Boolean,

    @SerializedName("count")
    val count: String? = null,

    @SerializedName("amount")
    val amount: String? = null
): Serializable
