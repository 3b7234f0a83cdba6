/*
 * Holds a digital certificate result that Gson fills from JSON and that is written to and read
 * from a Parcel by hand. writeToParcel and ParcelCreator.createFromParcel must handle the fields
 * in the same order: first the list flag, then the list count and entries, then customer, expiry
 * date, issue date and phone. Any new field has to be added at the same position in both methods.
 */
package ir.dradevo.kilid.cheque.chakad.digitalcert

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.CertCustomer
import ir.dradevo.kilid.common.domain.model.KeyValue

@Keep
data class DigitalCertResult(
    @SerializedName("informations")
    val information: List<KeyValue>?,
    @SerializedName("customer")
    val customer: CertCustomer?,
    @SerializedName("expireDate")
    val expireDate: String,
    @SerializedName("issueDate")
    val issueDate: String,
    @SerializedName("phone")
    val phoneNo: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (information == null) {
            dest.writeInt(0)
        } else {
            // Writing a 1 flag and then the size lets the reader tell a null list from an empty
            // one. For example, two entries write 1, 2 and then each KeyValue.
            dest.writeInt(1); dest.writeInt(information.size)
            information.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeParcelable(customer, flags)
        dest.writeString(expireDate)
        dest.writeString(issueDate)
        dest.writeString(phoneNo)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCertResult> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<DigitalCertResult> {
        override fun createFromParcel(parcel: Parcel): DigitalCertResult {
            return DigitalCertResult(
                information = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The cast is unchecked because readParcelable returns nullable items, so a
                    // null entry would go into the list as it is.
                    @Suppress("UNCHECKED_CAST")
                    List(parcel.readInt()) {
                        parcel.readParcelable<KeyValue>(DigitalCertResult::class.java.classLoader)
                    } as List<KeyValue>
                },
                customer = parcel.readParcelable(DigitalCertResult::class.java.classLoader),
                expireDate = parcel.readString()!!,
                issueDate = parcel.readString()!!,
                phoneNo = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DigitalCertResult?> = arrayOfNulls(size)
    }
}
