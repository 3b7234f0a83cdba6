package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * One cheque as an inquiry shows it: the rows to list, the drawer's bank, the amount, the holders,
 * and whether a transfer or return needs a one-time code. Missing fields stay null.
 */
data class ChakadChequeSheetInquiryResult(
    @SerializedName("bankCode") val bankCode: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("holders") val holders: List<ChakadChequeSheetHolders>? = null,
    @SerializedName("returnReason") val returnReason: String? = null,
    @SerializedName("transferOtpRequired") val transferOtpRequired: Boolean? = null,
    @SerializedName("inquiryResult") val inquiryResult: List<InquiryKeyValue>? = null
)
