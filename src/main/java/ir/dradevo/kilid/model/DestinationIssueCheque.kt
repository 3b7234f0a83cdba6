package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.ChequeReceiverMultiStackHolder

/**
 * The cheque to register (issue) in Pichak: amounts and dates as the bank takes them, e.g. amount
 * "1250000" and dueDate "14040115".
 */
data class DestinationIssueCheque(
    @SerializedName("sayadId")
    val sayyadId: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("receivers")
    val receivers: List<ChequeReceiverMultiStackHolder>,
    @SerializedName("chequeTypeText")
    val chequeTypeText: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("dueDate")
    val dueDate: String,
    @SerializedName("chequeType")
    val chequeType: String,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("serialNo")
    val serialNo: String,
    @SerializedName("seriesNo")
    val seriesNo: String
)
