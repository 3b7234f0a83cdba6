package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to text the deposit owner a one-time password for paying one payment request.
 */
data class DepositOtpBody(
    @SerializedName("requestId")
    val requestId: String,
)
