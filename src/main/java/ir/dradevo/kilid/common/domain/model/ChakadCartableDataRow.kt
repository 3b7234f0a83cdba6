/*
 * Describes one row of a cheque cartable as Gson reads it from JSON, with each property bound to
 * its JSON key through SerializedName.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON then keeps its default: an empty string for text, null for locked and false for
 * shared. A key sent as an explicit null still sets null. The amount and dueDate values are kept
 * as raw strings, unparsed.
 */
data class ChakadCartableDataRow(
    @SerializedName("sayadId")
    var sayadId: String? = "",
    @SerializedName("serialNo")
    var serialNo: String? = "",
    @SerializedName("seriesNo")
    var seriesNo: String? = "",
    @SerializedName("formIban")
    var formIban: String? = "",
    @SerializedName("amount")
    var amount: String? = "",
    @SerializedName("dueDate")
    var dueDate: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("bankCode")
    var bankCode: String? = "",
    @SerializedName("branchCode")
    var branchCode: String? = "",
    @SerializedName("currency")
    var currency: String? = "",
    @SerializedName("chequeType")
    var chequeType: String? = "",
    @SerializedName("chequeStatus")
    var chequeStatus: String? = "",
    @SerializedName("guaranteeStatus")
    var guaranteeStatus: String? = "",
    @SerializedName("chequeMedia")
    var chequeMedia: String? = "",
    @SerializedName("state")
    var state: String? = "",
    @SerializedName("locked")
    var locked: Int? = null,
    @SerializedName("shared")
    var shared: Boolean? = false
)
