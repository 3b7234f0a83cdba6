/*
 * Data class holding the source account, destination account, destination bank code, destination
 * name and amount as strings, passed between Android components as a Parcelable that writes and
 * reads these five fields in one fixed order.
 */
package ir.dradevo.kilid.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TransferInfoUserValidation(
    val sourceAccount: String,
    val destinationAccount: String,
    val destinationBankCode: String,
    val destinationName: String,
    val amount: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; swapping two lines would
     * swap those fields on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(sourceAccount)
        writeString(destinationAccount)
        writeString(destinationBankCode)
        writeString(destinationName)
        // The label points to this object because the receiver inside run is the Parcel.
        writeString(this@TransferInfoUserValidation.amount)
    }

    companion object CREATOR : Parcelable.Creator<TransferInfoUserValidation> {
        override fun createFromParcel(parcel: Parcel): TransferInfoUserValidation {
            return TransferInfoUserValidation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransferInfoUserValidation?> {
            return arrayOfNulls(size)
        }
    }
}
