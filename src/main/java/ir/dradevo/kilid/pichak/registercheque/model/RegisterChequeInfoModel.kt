/*
 * Carries four required cheque-registration strings between Android components as a Parcelable.
 * RegisterChequeInfoModelCreator, exposed as CREATOR, reads them back.
 */
package ir.dradevo.kilid.pichak.registercheque.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RegisterChequeInfoModel(
    val accountOwner: String,
    val sayyadId: String,
    val shebaCode: String,
    val destinationBankCode: String
) :Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel fields are positional, so this write order must match the read order in
     * RegisterChequeInfoModelCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountOwner)
        dest.writeString(sayyadId)
        dest.writeString(shebaCode)
        dest.writeString(destinationBankCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterChequeInfoModel> = RegisterChequeInfoModelCreator()
    }
}
