/*
 * Forms the JSON body of a cheque transfer, identified by sayadId and cif, with acceptance sent as
 * a string. Callers may leave out receivers and reasonCode, which default to null, and iban, which
 * defaults to an empty string.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.ChequeReceiverMultiStackHolder

data class PichakChequeTransferBody(
    @SerializedName("sayadId")
    val sayadId: String,
    @SerializedName("cif")
    val cif: String,
    @SerializedName("acceptTransfer")
    val accept: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("giveBack")
    val giveBack: Boolean,
    @SerializedName("receivers")
    val receivers: List<ChequeReceiverMultiStackHolder>? = null,
    @SerializedName("toIban")
    val iban: String = "",
    @SerializedName("reasonCode")
    val reasonCode: String? = null,
)
