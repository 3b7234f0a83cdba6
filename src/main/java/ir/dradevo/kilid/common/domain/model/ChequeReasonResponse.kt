package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The reasons a cheque may be issued for, whether the reason is asked at all, and the amounts
 * above which it is required (for legal and for personal customers). Every field has a default,
 * so Gson builds it through the no-argument constructor and missing fields keep these values.
 */
data class ChequeReasonResponse(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("minAmountLegal") val minAmountLegal: Long = -1L,
    @SerializedName("minAmountPersonal") val minAmountPersonal: Long = -1L,
    @SerializedName("reasons") val reasons: ArrayList<ReasonKeyValue> = ArrayList()
)
