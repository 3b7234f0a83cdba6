/*
 * Names a job together with its code. The job is decoded from JSON and passed between components
 * as a Parcelable.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Job(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String
) : Parcelable {
    /**
     * Returns only the name, so any text rendering of a Job shows the name, not the code.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Name is written before code, and createFromParcel reads them in that same order. A null read
     * from the parcel throws at the !!.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Job> {
        override fun createFromParcel(parcel: Parcel): Job {
            return Job(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Job?> {
            return arrayOfNulls(size)
        }
    }
}
