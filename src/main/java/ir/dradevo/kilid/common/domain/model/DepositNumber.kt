package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the close-account validation: the number of the deposit to close.
 */
data class DepositNumber(
    @SerializedName("depositNumber")
    val depositNumber: String
)
