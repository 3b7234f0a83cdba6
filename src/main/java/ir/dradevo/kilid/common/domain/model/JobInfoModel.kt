/*
 * Holds one optional job record that Gson fills from JSON keys and that is passed between Android
 * components through a Parcel. The outer model writes a presence flag, then hands off to the
 * nested Job's own writer. Its CREATOR reads that flag back to decide whether to call Job.CREATOR.
 * Parcel stores no field names, so each writer and its reader must list the same values in the
 * same order.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class JobInfoModel(
    @SerializedName("job") val job: Job?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether a job follows
        if (job == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        job.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the flag first, so a 0 yields JobInfoModel(null) and a 1 passes the rest of the parcel
     * to Job.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<JobInfoModel> {
        override fun createFromParcel(parcel: Parcel): JobInfoModel {
            return JobInfoModel(
                if (parcel.readInt() == 0) null else Job.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<JobInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Job(
        @SerializedName("address") val address: String? = "",
        @SerializedName("attachments") val attachments: String? = "",
        @SerializedName("code") val code: String? = "",
        @SerializedName("endDate") val endDate: String? = "",
        @SerializedName("monthlyIncome") val monthlyIncome: String? = "",
        @SerializedName("name") val name: String? = "",
        @SerializedName("postcode") val postcode: String? = "",
        @SerializedName("startDate") val startDate: String? = "",
        var attachmentsLocal:ArrayList<String>?=null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes eight strings and then a list, in constructor order; null strings and a null list
         * are written as null and come back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(address)
            dest.writeString(attachments)
            dest.writeString(code)
            dest.writeString(endDate)
            dest.writeString(monthlyIncome)
            dest.writeString(name)
            dest.writeString(postcode)
            dest.writeString(startDate)
            // attachmentsLocal has no SerializedName and is a var, yet it still travels through
            // the parcel along with the JSON fields.
            dest.writeStringList(attachmentsLocal)
        }

        companion object CREATOR : Parcelable.Creator<Job> {
            override fun createFromParcel(parcel: Parcel): Job {
                // Reads in exactly the order writeToParcel wrote; swapping any two reads would
                // shift every later field into the wrong property.
                return Job(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Job?> {
                return arrayOfNulls(size)
            }
        }
    }
}
