package ir.dradevo.kilid.common.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server limits for cheque actions; each action may be absent.
 */
@Keep
data class ChequeLimits(
    @SerializedName("issue")
    val issue: ActionLimit? = null,
    @SerializedName("transfer")
    val transfer: ActionLimit? = null
) {
    /**
     * How many receivers one cheque action may name.
     */
    @Keep
    data class ActionLimit(
        @SerializedName("maxReceiversCount")
        val maxReceiversCount: Int? = null
    )
}
