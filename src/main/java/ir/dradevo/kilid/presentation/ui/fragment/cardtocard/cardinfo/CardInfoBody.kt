/*
 * Holds two card number strings and an optional integer id, which Gson maps to the JSON keys named
 * in the annotations. Android can pass it between components through a Parcel, and the Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardInfoBody(@SerializedName("destinationPan") val destinationPan: String?,
                        @SerializedName("sourcePan") val sourcePan: String?,
                        @SerializedName("destinationId") val destinationId: Int?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfoBody> = CardInfoBodyParcelCreator()
    }

    class CardInfoBodyParcelCreator : Parcelable.Creator<CardInfoBody> {
        override fun createFromParcel(parcel: Parcel) = CardInfoBody(parcel)
        override fun newArray(size: Int): Array<CardInfoBody?> = arrayOfNulls(size)
    }

    /**
     * Reads in writeToParcel's order: destinationPan, sourcePan, then a presence flag. A flag of 0
     * gives a null id; otherwise the next int is the id, so id 7 is stored as 1 followed by 7.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationPan)
        parcel.writeString(sourcePan)
        if (destinationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(destinationId)
        }
    }
}
