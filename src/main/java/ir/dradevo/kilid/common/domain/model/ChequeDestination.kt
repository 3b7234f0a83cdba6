package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.R

/**
 * A payment-request destination that issues a cheque (transfer type "cheque") to one or more
 * receivers instead of moving money to an account.
 */
class ChequeDestination(
    @SerializedName("sayad_id")
    var sayyadId: String?,
    @SerializedName("receivers")
    var receivers: List<ChequeReceiverMultiStackHolder>?,
    @SerializedName("cheque_type")
    var chequeType: Int,
    @SerializedName("cheque_type_name")
    var chequeTypeName: String?,
    @SerializedName("due_date")
    var dueDate: String?,
    @SerializedName("serial_no")
    var serialNo: String?,
    @SerializedName("series_no")
    var seriesNo: String?,
    @SerializedName("cheque_type_text")
    var chequeTypeText: String?
) : PaymentDestination() {

    enum class ChequeType(val typeCode: Int, val typeNameId: Int) {
        TYPE_NORMAL(1, R.string.cheque_type_normal),
        TYPE_INTERBANK(2, R.string.cheque_type_interbank),
        TYPE_WITH_PASSWORD(3, R.string.cheque_type_with_password),
        TYPE_WITH_IN_CASE(4, R.string.cheque_type_in_case)
    }
}
