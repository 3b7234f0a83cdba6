/*
 * Holds a transfer limit summary that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. The parcel constructor reads the four strings in the order
 * writeToParcel writes them, so changing the order on one side alone would swap the fields.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LimitRemain(
    @SerializedName("limitation")
    val limitation: String,
    @SerializedName("remaining")
    val remaining: String,
    @SerializedName("transferred")
    val transferred: String,
    @SerializedName("title")
    val title: String
) : Parcelable {
    /**
     * The !! throws if a string comes back null, so the parcel must hold non-null values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(limitation)
        dest.writeString(remaining)
        dest.writeString(transferred)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LimitRemain> {
        override fun createFromParcel(parcel: Parcel): LimitRemain = LimitRemain(parcel)

        override fun newArray(size: Int): Array<LimitRemain?> = arrayOfNulls(size)
    }
}
