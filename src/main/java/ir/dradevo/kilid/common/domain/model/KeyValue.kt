/*
 * A JSON key, value and type triple that is parcelable field by field and also Serializable, with
 * a display form that depends on type.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.AppUtils
import java.io.Serializable
import java.math.BigDecimal

@Keep
data class KeyValue(
    @SerializedName("value")  val value: String?,
    @SerializedName("key")  val key: String?,
    @SerializedName("type")  val type: String?
):Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only type "amount" is parsed as BigDecimal for AppUtils.formatRial. A null or non-numeric
     * value makes the parse throw, so the raw value is returned, e.g. "12a" comes back unchanged.
     */
    val formattedNumber: String?
        get() = if (type == "amount") {
            try {
                AppUtils.formatRial(BigDecimal(value))
            } catch (e: Exception) {
                value
            }
        } else {
            value
        }

    /**
     * Order value, key, type must match the CREATOR's reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(key)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<KeyValue> {
        override fun createFromParcel(parcel: Parcel): KeyValue {
            return KeyValue(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KeyValue?> {
            return arrayOfNulls(size)
        }
    }
}
