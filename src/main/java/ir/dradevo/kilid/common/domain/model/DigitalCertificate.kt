/*
 * Carries a certificate record that Gson fills from JSON keys and that can travel between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order: the three
 * strings, the int, then the info list, customer and revoke, each behind a flag.
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field must change both sides together, or every later read is shifted. Nested KeyValue,
 * CertCustomer and Revoke values are written and read through their own writeToParcel and CREATOR.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DigitalCertificate(
    @SerializedName("certificate") val certificate: String?,
    @SerializedName("expireDate") val expireDate: String = "00000000",
    @SerializedName("createdDate") val createdDate: String = "00000000",
    @SerializedName("remainingDate") val remainingDate: Int,
    @SerializedName("informations") val info: List<KeyValue>?,
    @SerializedName("customer") val customer: CertCustomer?,
    @SerializedName("revoke") val revoke: Revoke? = null
) : Parcelable {

    // Nullable members are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(certificate)
        dest.writeString(expireDate)
        dest.writeString(createdDate)
        // remainingDate is non-nullable, so it is written as a bare int with no presence flag.
        dest.writeInt(remainingDate)
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many KeyValue entries to
            // consume. For example, two entries write 1, 2 and then both entries, while an empty
            // list writes 1, 0 and reads back as an empty list rather than null.
            dest.writeInt(info.size)
            for (value in info) {
                value.writeToParcel(dest, flags)
            }
        }
        if (customer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customer.writeToParcel(dest, flags)
        }
        if (revoke == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            revoke.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<DigitalCertificate> {
        override fun createFromParcel(parcel: Parcel): DigitalCertificate {
            val certificate = parcel.readString()
            // Gson can leave either date null despite its declared type, so a missing date reads
            // back as the constructor default.
            val expireDate = parcel.readString() ?: "00000000"
            val createdDate = parcel.readString() ?: "00000000"
            val remainingDate = parcel.readInt()
            val info: ArrayList<KeyValue>?
            if (parcel.readInt() == 0) {
                info = null
            } else {
                val size = parcel.readInt()
                info = ArrayList(size)
                for (i in 0 until size) {
                    info.add(KeyValue.CREATOR.createFromParcel(parcel))
                }
            }
            // Flag and payload are read in the written order, customer before revoke.
            val customer = if (parcel.readInt() == 0) null else CertCustomer.CREATOR.createFromParcel(parcel)
            val revoke = if (parcel.readInt() == 0) null else Revoke.CREATOR.createFromParcel(parcel)
            return DigitalCertificate(certificate, expireDate, createdDate, remainingDate, info, customer, revoke)
        }

        override fun newArray(size: Int): Array<DigitalCertificate?> {
            return arrayOfNulls(size)
        }
    }
}
