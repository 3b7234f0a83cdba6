/*
 * Gson model of one card or bill history entry, with source and destination card and bank fields
 * plus tracking codes. Equality and hashing rest on trackId alone, so entries sharing a trackId
 * count as duplicates in sets and maps even when other fields differ. Helpers turn payDate and
 * panBankCode into display values and replace a missing status with UNKNOWN.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import unnamed.BankLogoResolver
import unnamed.AppUtils

data class CardReportItem(
    @SerializedName("type")
    val typeCard: CardReportType?,
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("status")
    val _statusCard: CardReportStatus?,
    @SerializedName("payDate")
    val payDate: String?,
    @SerializedName("trackId")
    val trackId: String?,
    @SerializedName("transaction")
    val transactionCode: String?,
    @SerializedName("trackingCode")
    val trackingCode: String?,
    @SerializedName("panBank")
    val panBank: String?,
    @SerializedName("panFaBank")
    val panFaBank: String?,
    @SerializedName("panBankCode")
    val panBankCode: String?,
    @SerializedName("destinationBank")
    val destinationBank: String?,
    @SerializedName("destinationFaBank")
    val destinationFaBank: String?,
    @SerializedName("destinationBankCode")
    val destinationBankCode: String?,
    @SerializedName("switchResponse")
    val switchResponse: String?,
    @SerializedName("payId")
    val payId: String?,
    @SerializedName("billId")
    val billId: String?,
) {
    private fun id() = trackId

    /**
     * Replaces data-class equality, which would compare every field; two entries whose trackId is
     * null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is CardReportItem && other.id() == id()
    }

    // trackId alone is hashed, as equals compares trackId alone
    override fun hashCode(): Int {
        return id()?.hashCode() ?: 0
    }

    /**
     * payDate may be null; formatting is left to AppUtils.formatDateTime.
     */
    fun getFormattedDate(): String = AppUtils.formatDateTime(payDate)

    fun getLogo(): Int = BankLogoResolver.getLogo(panBankCode)

    /**
     * Gson sets _statusCard to null when the status is absent or matches no constant, so callers
     * always get a value.
     */
    fun getStatusCard() = _statusCard ?: CardReportStatus.UNKNOWN
}
