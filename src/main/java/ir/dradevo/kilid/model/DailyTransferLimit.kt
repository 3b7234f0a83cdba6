package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * Today's transfer limits of a deposit: what is left for transfers inside the bank and for
 * transfers to other banks.
 */
data class DailyTransferLimit(
    @SerializedName("internalLimit")
    val internalLimit: LimitRemain,
    @SerializedName("externalLimit")
    val externalLimit: LimitRemain
)
