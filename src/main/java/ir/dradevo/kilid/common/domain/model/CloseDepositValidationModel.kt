/*
 * Holds a deposit's balance, header pairs and reason entries from Gson and passes them through a
 * Parcel. Each list is written as a count followed by its items, and the constructor reads them
 * back in the same order.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CloseDepositValidationModel(
    @SerializedName("balance")
    val balance: String,

    @SerializedName("headers")
    val headers: List<KeyValue>,

    @SerializedName("reasons")
    val reasons: List<ReasonKeyValue>
) : Parcelable {
    /**
     * List(readInt()) reads the count, then builds that many items in turn from the same parcel.
     * An empty list round-trips as a count of 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.run { List(readInt()) { KeyValue.CREATOR.createFromParcel(parcel) } },
        parcel.run { List(readInt()) { ReasonKeyValue.CREATOR.createFromParcel(parcel) } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balance)
        // The size must come before the items, because the reader needs it to know how many
        // KeyValue entries to read before the reasons begin.
        parcel.writeInt(headers.size)
        headers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(reasons.size)
        reasons.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloseDepositValidationModel> {
        override fun createFromParcel(parcel: Parcel): CloseDepositValidationModel {
            return CloseDepositValidationModel(parcel)
        }

        override fun newArray(size: Int): Array<CloseDepositValidationModel?> {
            return arrayOfNulls(size)
        }
    }
}
