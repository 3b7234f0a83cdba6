/*
 * A list of job options that Gson can fill directly from a JSON array, because the class itself
 * extends ArrayList. The list parcels itself with writeTypedList, which calls each item's
 * writeToParcel. CREATOR rebuilds it by filling a fresh instance through readTypedList with the
 * item CREATOR. Items carry a nullable flag whose null state is kept across the parcel.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
class JobModel : ArrayList<JobModel.JobModelItem>(),Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the element count followed by each item, which readTypedList in CREATOR expects.
        dest.writeTypedList(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobModel> {
        override fun createFromParcel(parcel: Parcel): JobModel {
            return JobModel().apply { parcel.readTypedList(this, JobModelItem) }
        }

        override fun newArray(size: Int): Array<JobModel?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class JobModelItem(
        @SerializedName("code") var code: String?,
        @SerializedName("isDocumentsOptional") var isDocumentsOptional:Boolean?,
        @SerializedName("name") var name: String?
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            // A leading 0/1 marks whether the flag value follows
            val documentsOptional = isDocumentsOptional
            if (documentsOptional == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (documentsOptional) 1 else 0)
            }
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<JobModelItem> {
            override fun createFromParcel(parcel: Parcel): JobModelItem {
                return JobModelItem(
                    parcel.readString(), // code
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,  //isDocumentsOptional
                    parcel.readString()  // name
                )
            }

            override fun newArray(size: Int): Array<JobModelItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
