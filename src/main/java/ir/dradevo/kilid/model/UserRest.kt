/*
 * User profile mapped by Gson from snake_case JSON fields and made Parcelable by hand.
 * writeToParcel writes the five strings in declaration order, and Creator reads them back in that
 * same order.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName


data class UserRest(
    @field:SerializedName("first_name")
    val firstName: String,
    @field:SerializedName("last_name")
    val lastName: String,
    @field:SerializedName("avatar")
    val avatar: String,
    @field:SerializedName("cif")
    val cif: String,
    @field:SerializedName("mobile")
    val mobile: String,
) : Parcelable {
    val namePair get() = Pair(firstName, lastName)

    /**
     * This order must match the read order in createFromParcel, or fields get swapped when the
     * parcel is read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(avatar)
        dest.writeString(cif)
        dest.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserRest> {
        /**
         * Each readString is asserted non-null, so a parcel missing any of the five strings throws
         * a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): UserRest {
            return UserRest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserRest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRest> = Creator()
    }
}
