/*
 * Holds a required flag and an Int limit from JSON and parcels them as two ints.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayId(
    @SerializedName("required") var required: Boolean,
    @SerializedName("limit") var limit: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag becomes 1 or 0 ahead of limit; the parcel constructor reads the two ints in the
        // same order and treats any nonzero first int as true.
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayId> {
            override fun createFromParcel(parcel: Parcel): PayId {
                return PayId(parcel)
            }

            override fun newArray(size: Int): Array<PayId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
