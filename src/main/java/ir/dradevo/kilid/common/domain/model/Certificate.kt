/*
 * Certificate expiry and creation dates, parsed by Gson and passed between Android components as a
 * Parcelable rebuilt through CREATOR.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Certificate(
    @SerializedName("expireDate")
    val expireDate: String = "00000000" ,
    @SerializedName("createdDate")
    val createdDate: String = "00000000"
):Parcelable {
    /**
     * Gson can leave either date null despite its declared type, so a missing date reads back as
     * the constructor default.
     */
    private constructor(source: Parcel) : this(
        source.readString() ?: "00000000",
        source.readString() ?: "00000000"
    )

    override fun describeContents() = 0

    /**
     * Writes expiry before creation date; the private constructor reads in the same order, so
     * swapping either side would exchange the two dates on arrival.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(expireDate)
        writeString(createdDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Certificate> = object : Parcelable.Creator<Certificate> {
            override fun createFromParcel(source: Parcel): Certificate = Certificate(source)
            override fun newArray(size: Int): Array<Certificate?> = arrayOfNulls(size)
        }
    }

}
