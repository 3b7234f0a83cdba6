/*
 * Gson model pairing a deposit type code with its display label.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class RegistrationDepositTypes(
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: String
)
