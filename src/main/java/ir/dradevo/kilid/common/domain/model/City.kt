/*
 * A city with its code and state code, parsed by Gson and passed between Android components as a
 * Parcelable.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("stateCode")
    val stateCode: String
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them. A null string fails the !!
     * assertion and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(stateCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * String conversion yields only the name, not the data-class form that lists all three fields.
     */
    override fun toString(): String = this.name

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(parcel)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
