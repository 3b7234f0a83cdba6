package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of a deposit statement. Amounts and balance come as the server formats them; date and
 * time are the compact digits the statement screens split for display.
 */
data class Transaction(
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("balance") val balance: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("referenceNumber") val referenceNumber: String? = null
) : Serializable
