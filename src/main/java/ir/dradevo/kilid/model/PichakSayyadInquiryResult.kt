package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue

/**
 * A sheet of the customer's own chequebook, inquired by Sayyad id before it is registered: the
 * rows to show, the deposit it is drawn on, and what registration asks for.
 */
data class PichakSayyadInquiryResult(
    @SerializedName("inquiryResult")
    val inquiryResult: List<InquiryKeyValue>?,
    @SerializedName("sayadId")
    val sayyadId: String?,
    @SerializedName("cifType")
    val cifType: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("seriesNo")
    val series: String?,
    @SerializedName("serialNo")
    val serial: String?,
    @SerializedName("accountOwner")
    val accountOwner: String?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("bankCode")
    val bankCode: String?,
    /** True when the customer registers the cheque himself; otherwise it goes through a payment request. */
    @SerializedName("chequer")
    val chequer: Boolean?,
    @SerializedName("seriesAndSerialRequired")
    val seriesAndSerialRequired: Boolean?,
    @SerializedName("shahabCodeRequired")
    val shahabCodeRequired: Boolean?
)
