/*
 * Bill payment target with a required payId and billId, a kind of PaymentDestination.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class BillDestination(
    @SerializedName("payId")
    val payId: String,
    @SerializedName("billId")
    val billId: String
) : PaymentDestination()
