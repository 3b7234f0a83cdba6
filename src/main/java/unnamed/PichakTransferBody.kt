package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A cheque transfer or return as the holder sends it. The return screen hands it to the OTP sheet
 * inside a Bundle, hence Parcelable.
 */
@Parcelize
data class PichakTransferBody(
    @SerializedName("serial")
    val serial: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("hasAttachment")
    val hasAttachment: Boolean,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("description")
    val description: String,
    /** The one-time code, set once the user enters it when the transfer needs one. */
    @SerializedName("otp")
    var otp: String? = null
) : Parcelable
