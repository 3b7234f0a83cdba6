/*
 * Holds one loan read from JSON by Gson and lets it pass between Android components as a
 * Parcelable. The parcel constructor reads fields in the same order writeToParcel writes them:
 * number, name, amount, remainAmount, then an optional list of InquiryKeyValue. CREATOR sends
 * framework reads back through that constructor, so the two methods must change together.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Loan(
    @SerializedName("number") var number: String,
    @SerializedName("name") val name: String?,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("remainAmount") var remainAmount: String? = null,
    @SerializedName("details") val details: List<InquiryKeyValue>? = null
) : Parcelable {
    /**
     * number is non-null, so its slot must hold a string, and a null there makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a missing list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { InquiryKeyValue.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(name)
        parcel.writeString(amount)
        parcel.writeString(remainAmount)
        val items = details
        // A null list writes only a 0 flag, while a two-item list writes 1, 2, then both items,
        // which is the layout the parcel constructor reads back.
        if (items == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Loan> {
            override fun createFromParcel(parcel: Parcel): Loan {
                return Loan(parcel)
            }

            override fun newArray(size: Int): Array<Loan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
