package unnamed

/**
 * A bill the user has looked up and may pay: its pay id and bill id as entered or scanned, the
 * amount in rials from the bank, the service type read from the bill id, the bank's Persian name
 * of that type, whether it is paid already, and whether the type is none of the known services.
 */
data class Bill(
    val payId: String,
    val billId: String,
    val amount: Int,
    val type: Int,
    val faType: String?,
    val isPaid: Boolean?,
    val isOther: Boolean,
)
