/*
 * Holds an OTP request result whose JSON field names are mapped through @SerializedName, and
 * implements Parcelable so it can travel in bundles. writeToParcel and CREATOR must keep the same
 * order: int, string, serializable BigDecimal, int, string. equals, hashCode and toString are
 * written by hand and cover all five properties, including the private infoMessage.
 */
package ir.dradevo.kilid.common.view

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * time is the only var property, and it takes part in equals and hashCode. Changing it on an
 * instance stored in a hash-based collection changes its hash.
 */
data class OtpRequestResult(
    @SerializedName("ttl")
    var time: Int,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("totalAmount")
    val totalAmount: BigDecimal,
    @SerializedName("count")
    val count: Int,
    @SerializedName("infoMessage")
    private val infoMessage: String

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtpRequestResult> {
            // The readString()!! calls throw if a null string was read. They rely on writeToParcel
            // writing the non-null mobile and infoMessage.
            override fun createFromParcel(parcel: Parcel) =
                OtpRequestResult(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readInt(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<OtpRequestResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpRequestResult) return false

        if (time != other.time) return false
        if (mobile != other.mobile) return false
        // BigDecimal equality includes scale, so totalAmount values of 1.0 and 1.00 make two
        // results unequal.
        if (totalAmount != other.totalAmount) return false
        if (count != other.count) return false
        if (infoMessage != other.infoMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold over the fields. For example, with time 60 the result
        // starts at 60, then becomes 1860 plus mobile's hash, and so on.
        var result = time
        result = 31 * result + mobile.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + count
        result = 31 * result + infoMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "OtpRequestResult(time=$time, mobile=$mobile, totalAmount=$totalAmount, count=$count, infoMessage=$infoMessage)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(time)
        dest.writeString(mobile)
        // The BigDecimal is written as a Serializable, matching readSerializable in CREATOR.
        dest.writeSerializable(totalAmount)
        dest.writeInt(count)
        dest.writeString(infoMessage)
    }
}
