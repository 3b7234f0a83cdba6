/*
 * Gson model of an account balance that is not Serializable; number is the only mutable field, and
 * all fields default to null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("number")
    var number: String? = null,

    @SerializedName("balance")
    val balance: String? = null,

    @SerializedName("formattedBalance")
    val formattedBalance: String? = null,

    @SerializedName("currency")
    val currency: Currency? = null
)
