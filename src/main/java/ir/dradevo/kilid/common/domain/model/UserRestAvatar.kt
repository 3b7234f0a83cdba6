/*
 * Holds a user's first and last name, avatar, cif and mobile, filled from the JSON keys named by
 * the SerializedName annotations, and passes between Android components as a Parcelable, where
 * CREATOR rebuilds it through the Parcel constructor.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRestAvatar(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("cif") val cif: String,
    @SerializedName("mobile") val mobile: String
) : Parcelable {

    val namePair
        get() = Pair(firstName, lastName)

    /**
     * Reads the five strings in the same order writeToParcel writes them; any reordering shifts
     * every field, and a null string throws at !!.
     */
    constructor(parcel: Parcel) : this(
        firstName = parcel.readString()!!,
        lastName = parcel.readString()!!,
        avatar = parcel.readString()!!,
        cif = parcel.readString()!!,
        mobile = parcel.readString()!!
    )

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

    companion object CREATOR : Parcelable.Creator<UserRestAvatar> {
        override fun createFromParcel(parcel: Parcel): UserRestAvatar {
            return UserRestAvatar(parcel)
        }

        override fun newArray(size: Int): Array<UserRestAvatar?> {
            return arrayOfNulls(size)
        }
    }

}
