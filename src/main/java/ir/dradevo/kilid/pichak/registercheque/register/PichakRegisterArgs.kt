/*
 * Bundles the inputs for registering a cheque into a Parcelable: a required sayyadId, optional
 * strings and four boolean flags. writeToParcel writes every field, nine strings followed by four
 * ints, and PichakRegisterArgsCreator reads them back in the same sequence.
 */
package ir.dradevo.kilid.pichak.registercheque.register

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PichakRegisterArgs(
    val sayyadId: String,
    val cifType: String?,
    val cif: String? = null,
    val amount: String? = null,
    val chequeType: String? = null,
    val chequeDate: String? = null,
    val depositNumber: String?,
    val chequeSeries: String?,
    val chequeSerial: String?,
    val chequer: Boolean = false,
    val seriesAndSerialRequired: Boolean = false,
    val shahabCodeRequired: Boolean = false,
    val clearListInViewModel:Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Reordering, adding or removing a write here needs the same change in
     * PichakRegisterArgsCreator, or fields will be read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sayyadId)
        // Nullable strings can be written as null and come back as null, so absent optional values
        // survive the round trip.
        dest.writeString(cifType)
        dest.writeString(cif)
        dest.writeString(amount)
        dest.writeString(chequeType)
        dest.writeString(chequeDate)
        dest.writeString(depositNumber)
        dest.writeString(chequeSeries)
        dest.writeString(chequeSerial)
        // Booleans travel as ints, for example chequer=true writes 1, which the creator turns back
        // into true. The Kotlin defaults, such as clearListInViewModel=true, only apply at
        // construction, because the parcel always carries the written value.
        dest.writeInt(if (chequer) 1 else 0)
        dest.writeInt(if (seriesAndSerialRequired) 1 else 0)
        dest.writeInt(if (shahabCodeRequired) 1 else 0)
        dest.writeInt(if (clearListInViewModel) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PichakRegisterArgs> = PichakRegisterArgsCreator()
    }
}
