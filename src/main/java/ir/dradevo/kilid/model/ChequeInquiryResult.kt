package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.KeyValue

/**
 * A sheet of a chequebook with the details the owner recorded for it; info's first entry is the
 * header (the sheet's title), the rest are listed. date is stored without separators, e.g.
 * "14020507".
 */
data class ChequeInquiryResult(
    @SerializedName("info")
    val info: ArrayList<KeyValue>?,
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("destination")
    var destination: String?,
    @SerializedName("comment")
    var comment: String?,
    @SerializedName("date")
    var date: String?
)
