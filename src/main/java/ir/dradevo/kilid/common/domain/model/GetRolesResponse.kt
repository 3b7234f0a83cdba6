/*
 * Gson model of a roles response; the JSON key "stamper" fills receivers, and any list absent from
 * the JSON may stay null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class GetRolesResponse(
    @SerializedName("stamper")
    val receivers: List<ChequeReceiver>?,
    @SerializedName("companies")
    val companies: List<ChequeReceiver>?,
    @SerializedName("deposits")
    val deposits: List<DepositCheque>?,
    @SerializedName("sheetCount")
    val sheetCount: List<String>? = null
)
