/*
 * Holds two flags, required and show. Gson reads them from JSON, and Android passes them between
 * components as a Parcelable.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("required")
    var required: Boolean,

    @SerializedName("show")
    var show: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each Boolean is written as an Int, 1 or 0, with required first. createFromParcel must read
     * them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (required) 1 else 0)
        dest.writeInt(if (show) 1 else 0)
    }

    class Creator : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason = Reason(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Slots start null and are filled by the platform.
         */
        override fun newArray(size: Int): Array<Reason?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reason> = Creator()
    }
}
