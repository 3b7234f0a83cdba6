/*
 * Key and display value pair that Gson parses from JSON and that can pass through a Parcel or Java
 * serialization.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReasonKeyValue(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
) : Parcelable, Serializable {

    /**
     * Anything that renders the object through toString shows only value. For example, key "a"
     * with value "Lost card" displays as "Lost card".
     */
    override fun toString(): String = value
    override fun describeContents(): Int = 0

    /**
     * Writes key, then value. The Creator reads them in that order and throws if either comes back
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<ReasonKeyValue> {
        override fun createFromParcel(parcel: Parcel): ReasonKeyValue = ReasonKeyValue(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ReasonKeyValue?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The static CREATOR field is required for Android to rebuild the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReasonKeyValue> = Creator()
    }
}
