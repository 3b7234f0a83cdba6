/*
 * Holds an account statement that Gson reads from JSON; every field is nullable with a null
 * default, so missing keys stay null, and keys such as iban, eBalance and aBalance map onto
 * renamed properties.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.Currency
import ir.dradevo.kilid.common.domain.model.KeyValue

data class Statement(
    @SerializedName("iban") val shaba: String? = null,
    @SerializedName("name") val customerName: String? = null,
    @SerializedName("balance") val balance: String? = null,
    @SerializedName("eBalance") val effectiveBalance: String? = null,
    @SerializedName("aBalance") val availableBalance: String? = null,
    @SerializedName("header") val headerMapList: ArrayList<KeyValue>? = null,
    @SerializedName("transactions") val transactions: List<Transaction>? = null,
    @SerializedName("currency") val currency: Currency? = null,
)
