package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The body of a cheque's one-time-code request. It travels to the OTP sheet inside a Bundle,
 * hence Parcelable.
 */
@Parcelize
data class ChakadOtpBody(
    @SerializedName("hasAttachment")
    val hasAttachment: Boolean = false
) : Parcelable
