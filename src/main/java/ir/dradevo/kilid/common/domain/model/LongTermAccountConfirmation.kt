/*
 * Carries whether an agreement needs confirmation, plus its KeyValue parameters, from Gson JSON
 * into a Parcelable. Writing puts the flag first, then the list size, then each item, and the
 * parcel constructor reads them back in that same order.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LongTermAccountConfirmation(
    @SerializedName("agreement") val needConfirmation: Boolean,
    @SerializedName("params") val params: ArrayList<KeyValue>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            ArrayList<KeyValue>(size).apply {
                repeat(size) { add(KeyValue.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is stored as 1, and the reader treats any nonzero int as true.
        parcel.writeInt(if (needConfirmation) 1 else 0)
        // No null marker is written because params is non-null, so an empty list writes just a
        // size of 0 and reads back as an empty ArrayList.
        parcel.writeInt(params.size)
        for (item in params) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LongTermAccountConfirmation> {
            override fun createFromParcel(parcel: Parcel): LongTermAccountConfirmation {
                return LongTermAccountConfirmation(parcel)
            }

            override fun newArray(size: Int): Array<LongTermAccountConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
