/*
 * A deposit record that Gson fills from JSON, with cost, currency, an optional description and an
 * optional list of key/value entries; it is copied across Android Parcels by hand. writeToParcel
 * and CREATOR.createFromParcel must stay exact mirrors: three strings, then a flag for whether the
 * list exists, its size, and for each element a flag followed by that element's own parcel data.
 * If one side changes its order or its flags and the other does not, every value read after that
 * point is wrong.
 */
package ir.dradevo.kilid.model.kept

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SejamDeposit(
    @SerializedName("cost") val cost: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("description") val description: String?,
    @SerializedName("deposits") val keyValueList: ArrayList<SejamDepositKeyValue?>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SejamDeposit> {
            override fun createFromParcel(parcel: Parcel): SejamDeposit {
                return SejamDeposit(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString(), if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<SejamDepositKeyValue?>(size).apply {
                            var i = 0
                            while (i != size) {
                                // Each element is preceded by an int, and 0 restores a null slot,
                                // so [x, null] is written as 1, 2, 1, x's data, 0, and an empty
                                // list is written as 1, 0.
                                add(
                                    if (parcel.readInt() == 0) null
                                    else SejamDepositKeyValue.CREATOR.createFromParcel(parcel)
                                )
                                i++
                            }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<SejamDeposit?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cost)
        parcel.writeString(currency)
        parcel.writeString(description)
        if (keyValueList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = keyValueList.size
            parcel.writeInt(size)
            for (value in keyValueList) {
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
