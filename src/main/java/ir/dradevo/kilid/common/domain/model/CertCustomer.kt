/*
 * Customer details for a certificate, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes the six strings in declaration order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order, so both
 * lists must change together.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CertCustomer(
    @SerializedName("firstName")
    val firstName: String? ,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("address")
    val address: String? ,
    @SerializedName("enFirstName")
    val enFirstName: String?,
    @SerializedName("enLastName")
    val enLastName: String?,
    @SerializedName("mobile")
    val phoneNo: String?,
):Parcelable{
    /**
     * Each readString result may be null, which fits the nullable fields; a field added here but
     * not in writeToParcel would shift every later value.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeString(lastName)
        writeString(address)
        writeString(enFirstName)
        writeString(enLastName)
        writeString(phoneNo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertCustomer> = object : Parcelable.Creator<CertCustomer> {
            override fun createFromParcel(source: Parcel): CertCustomer = CertCustomer(source)
            override fun newArray(size: Int): Array<CertCustomer?> = arrayOfNulls(size)
        }
    }

}
