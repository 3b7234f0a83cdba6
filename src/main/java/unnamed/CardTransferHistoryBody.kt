package unnamed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The card whose card-to-card transfers are listed.
 */
@Keep
data class CardTransferHistoryBody(
    @SerializedName("pan")
    val pan: String
)
