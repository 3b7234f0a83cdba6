package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * The owner of a deposit, IBAN or mobile number looked up before a transfer. Gson leaves the
 * booleans false when the JSON has no such field.
 */
data class DepositOwner(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("deposit")
    val deposit: String? = null,
    @SerializedName("iban")
    val iBan: String? = null,
    @SerializedName("bankCode")
    val bankCode: String? = null,
    @SerializedName("payId")
    val payId: String? = null,
    @SerializedName("requestReasons")
    val requestReasons: Boolean? = null,
    @SerializedName("payIdRequired")
    val payIdRequired: Boolean = false
)
