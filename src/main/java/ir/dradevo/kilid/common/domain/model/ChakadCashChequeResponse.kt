/*
 * Holds the message text of a cash-cheque response, possibly null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ChakadCashChequeResponse(
    @SerializedName("message")
    val message: String?
)
