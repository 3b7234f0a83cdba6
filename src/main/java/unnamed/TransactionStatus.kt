package unnamed

import androidx.annotation.Keep

/**
 * The state of one card transfer in the history, with the label shown for it.
 */
@Keep
enum class TransactionStatus(val label: String) {
    SUCCESS("موفق"),
    FAILURE("ناموفق"),
    WAIT("نامشخص")
}
