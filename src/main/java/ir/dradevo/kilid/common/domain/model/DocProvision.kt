/*
 * Parcels a DocProvision by hand: a 0 or 1 presence flag is followed, when the flag is 1, by the
 * nested MaxAmountAllowedWithoutDoc's own parcel data. createFromParcel reads the flag first and
 * rebuilds the nested value only when it is 1.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The amounts up to which a transfer needs no supporting document.
 */
data class DocProvision(
    @SerializedName("maxAmountAllowedWithoutDoc")
    var maxAmountAllowedWithoutDoc: MaxAmountAllowedWithoutDoc? = MaxAmountAllowedWithoutDoc()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is needed because the nested value is nullable. Without it, the reader could
        // not tell whether nested data follows.
        if (maxAmountAllowedWithoutDoc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxAmountAllowedWithoutDoc!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DocProvision> {
        override fun createFromParcel(parcel: Parcel): DocProvision = DocProvision(
            if (parcel.readInt() == 0) null else MaxAmountAllowedWithoutDoc.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DocProvision?> = arrayOfNulls(size)
    }
}
