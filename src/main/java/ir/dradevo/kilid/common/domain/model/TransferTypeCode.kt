/*
 * Lists the kinds of transfer, each with a display string, an icon and a short wire value. Gson
 * maps JSON strings to constants through SerializedName, so both "internal" and "mobile" become
 * INTERNAL.
 */
package ir.dradevo.kilid.common.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.R

/**
 * Keeping the constant names matters because TransferType parcels code.name and restores it with
 * valueOf.
 */
@Keep
enum class TransferTypeCode(val textResId: Int, val value: String, @DrawableRes val icResId: Int = 0) {
    @SerializedName("internal", alternate = ["mobile"])
    INTERNAL(R.string.transfer_type_internal, "internal", R.drawable.ic_internal),

    @SerializedName("paya")
    PAYA(R.string.transfer_type_paya, "paya", R.drawable.ic_paya),

    @SerializedName("satna")
    SATNA(R.string.transfer_type_satna, "satna", R.drawable.ic_satna),

    @SerializedName("cheque")
    CHEQUE(R.string.transfer_type_cheque, "cheque", R.drawable.ic_cheque),

    @SerializedName("pol")
    POL(R.string.transfer_type_pol, "pol", R.drawable.ic_pol),

    @SerializedName("bill")
    BILL(R.string.transfer_type_bill, "bill", R.drawable.ic_bill_transfer_type),

    @SerializedName("loan")
    LOAN(R.string.type_loan, "loan", R.drawable.ic_loan),

    /**
     * CardToCard and UNKNOWN have no SerializedName, so Gson matches them by their constant names.
     */
    CardToCard(R.string.receipt_transaction, "ctc", R.drawable.ic_internal),

    /**
     * With no icon given, icResId takes the default 0, which means no drawable.
     */
    UNKNOWN(R.string.transfer_type_unknown, "Unknown")
}
