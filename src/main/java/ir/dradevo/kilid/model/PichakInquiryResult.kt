package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue

/**
 * A Pichak cheque as the inquiry by Sayyad id gives it: the rows the result screen lists and the
 * cheque's own fields, which the transfer screen carries on.
 */
data class PichakInquiryResult(
    @SerializedName("inquiryResult")
    val inquiryResult: ArrayList<InquiryKeyValue>?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("serialNo")
    val serialNo: String?,
    @SerializedName("seriesNo")
    val series: String?,
    @SerializedName("chequeType")
    val chequeType: String?,
    @SerializedName("dueDate")
    val dueDate: String?
)
