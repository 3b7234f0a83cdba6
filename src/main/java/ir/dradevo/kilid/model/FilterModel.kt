/*
 * Pairs an integer filter type with its display name so it can be carried as a Parcelable.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable

data class FilterModel(val type: Int, val name: String) : Parcelable {
    /**
     * Because this returns only the name, anything that shows the object as text displays the
     * name, not the type.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Type is written before name, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            return FilterModel(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
