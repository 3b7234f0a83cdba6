/*
 * Parcels a record that groups an optional nested Certificate with the info list, customer and
 * revoke parts. Every field is nullable, so each one is written as a 0/1 flag followed by its
 * payload only when present. createFromParcel reads certificate, info, customer and revoke in
 * exactly the order writeToParcel wrote them. Any mismatch misaligns all later reads.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DigitalCertificateInfo(
    @SerializedName("certificate") val certificate: Certificate?,
    @SerializedName("informations") val info: List<KeyValue>?,
    @SerializedName("customer") val customer: CertCustomer?,
    @SerializedName("revoke") val revoke: Revoke? = null
) : Parcelable {

    // Nullable members are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (certificate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Certificate writes its own fields here. On reading, its CREATOR must consume
            // exactly these values before the info flag is read.
            certificate.writeToParcel(dest, flags)
        }
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writing the count first lets the reader size the list. For example, three entries
            // write 1, 3 and then the three entries in order.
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

    companion object CREATOR : Parcelable.Creator<DigitalCertificateInfo> {
        override fun createFromParcel(parcel: Parcel): DigitalCertificateInfo {
            // On flag 0 nothing more is read for certificate, so the next int is taken as the info
            // flag.
            val certificate = if (parcel.readInt() == 0) null else Certificate.CREATOR.createFromParcel(parcel)
            val info: ArrayList<KeyValue>?
            if (parcel.readInt() == 0) {
                info = null
            } else {
                val size = parcel.readInt()
                // The list is created with the read size as its capacity, and the loop then
                // appends that many entries.
                info = ArrayList(size)
                for (i in 0 until size) {
                    info.add(KeyValue.CREATOR.createFromParcel(parcel))
                }
            }
            val customer = if (parcel.readInt() == 0) null else CertCustomer.CREATOR.createFromParcel(parcel)
            val revoke = if (parcel.readInt() == 0) null else Revoke.CREATOR.createFromParcel(parcel)
            // revoke is passed explicitly, so a null read stays null rather than relying on the
            // constructor default.
            return DigitalCertificateInfo(certificate, info, customer, revoke)
        }

        override fun newArray(size: Int): Array<DigitalCertificateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
