package unnamed

import androidx.annotation.Keep

/**
 * The outcome the server gives for a card transfer.
 */
@Keep
enum class TransferStatus {
    SUCCESS,
    WAIT,
    FAILURE
}
