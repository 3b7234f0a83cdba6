/*
 * Carries a deposit's selection data, with every field nullable, across Android components as a
 * Parcelable. The parcel constructor must read in the same order that writeToParcel writes: four
 * strings, then the permissions list, then balance.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AccountSelectionDeposit(
    var number: String? = null,
    var name: String? = null,
    var type: String? = null,
    var cif: String? = null,
    var permissions: List<String>? = null,
    var balance: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(cif)
        // Pairs with createStringArrayList in the parcel constructor; a null list reads back as
        // null, not as an empty list.
        parcel.writeStringList(permissions)
        parcel.writeString(balance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSelectionDeposit> = object : Parcelable.Creator<AccountSelectionDeposit> {
            override fun createFromParcel(parcel: Parcel): AccountSelectionDeposit {
                return AccountSelectionDeposit(parcel)
            }

            override fun newArray(size: Int): Array<AccountSelectionDeposit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
