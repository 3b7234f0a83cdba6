/*
 * Gson model that summarizes a request as a count and a BigDecimal amount, with an optional otp
 * and optional confirmation types.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.ConfirmType
import java.math.BigDecimal
import java.util.ArrayList

data class RequestSummery(
    @SerializedName("count")
    val count: Int,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("payConfirmations")
    val payConfirmations: ArrayList<ConfirmType>? = null
)
