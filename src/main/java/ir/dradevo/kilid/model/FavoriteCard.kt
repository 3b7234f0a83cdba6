/*
 * Holds one saved card decoded from JSON, where the pan field becomes number, and lets it pass
 * between Android components as a Parcelable. The logo is not stored: each read passes bankCode to
 * BankLogoResolver.logoFor. Only the four constructor fields are written to the parcel.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import unnamed.BankLogoResolver

data class FavoriteCard(
    @SerializedName("pan")
    val number: String,
    @SerializedName("bank")
    val bank: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("bankCode")
    val bankCode: String
) : Parcelable {
    val logo: Int
        get() = BankLogoResolver.logoFor(bankCode)

    /**
     * The write order must match the reads in createFromParcel. Only title may be null; a null in
     * the other three fields makes the matching !! read throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(bank)
        dest.writeString(title)
        dest.writeString(bankCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteCard> {
        override fun createFromParcel(parcel: Parcel): FavoriteCard {
            return FavoriteCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FavoriteCard?> {
            return arrayOfNulls(size)
        }
    }
}
