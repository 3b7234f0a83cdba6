/*
 * Parcels a Description by hand as two ints: first the required flag, then the limit. CREATOR
 * reads them back in the same order.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Whether a transfer type needs a description, and its longest allowed length.
 */
data class Description(
    @SerializedName("required") var required: Boolean,
    @SerializedName("limit") var limit: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel has no boolean slot in this code, so required travels as 1 or 0. For example,
        // required=true with limit=50 writes 1, then 50.
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Description> {
        /**
         * Kotlin evaluates the arguments left to right, so the flag is read before the limit,
         * matching the write order; any non-zero flag reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): Description =
            Description(parcel.readInt() != 0, parcel.readInt())

        override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
    }
}
