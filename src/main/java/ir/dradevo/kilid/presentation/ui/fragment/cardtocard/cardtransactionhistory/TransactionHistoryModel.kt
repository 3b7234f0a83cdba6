/*
 * Models one page of card transfer history as the server returns it, with Gson field names, and
 * lets it travel in a Bundle through hand-written Parcelable code. A Parcel holds no field names,
 * so writing and reading must visit the fields in exactly the same order with the same markers.
 * The nested History entries are written inline by their parent.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.TransactionStatus

@Keep
data class TransactionHistoryModel(
        @SerializedName("count")
        val count: Int?,
        @SerializedName("histories")
        val histories: ArrayList<History?>
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // The size goes first so the reader knows how many entries follow. For example, [h1, null]
        // is written as 2, 1, h1's fields, 0.
        parcel.writeInt(histories.size)
        for (history in histories) {
            if (history == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                history.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionHistoryModel> {
        override fun createFromParcel(parcel: Parcel): TransactionHistoryModel {
            // Each readInt consumes a marker in the order writeToParcel produced it. The value
            // read is taken only when the marker is nonzero.
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            // The capacity comes from the stored size, and ArrayList throws if that size is
            // negative.
            val histories = ArrayList<History?>(size)
            var i = 0
            while (i != size) {
                histories.add(if (parcel.readInt() == 0) null else History.CREATOR.createFromParcel(parcel))
                i++
            }
            return TransactionHistoryModel(count, histories)
        }

        override fun newArray(size: Int): Array<TransactionHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class History(
            @SerializedName("amount")
            val amount: String?,
            @SerializedName("description")
            val description: String?,
            @SerializedName("formattedAmount")
            val formattedAmount: String?,
            @SerializedName("id")
            val id: Long?,
            @SerializedName("lastUpdate")
            val lastUpdate: String?,
            @SerializedName("status")
            val status: TransactionStatus?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("trackId")
            val trackId: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString records null on its own, so only the Long id and the enum status need
            // explicit presence markers.
            parcel.writeString(amount)
            parcel.writeString(description)
            parcel.writeString(formattedAmount)
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            parcel.writeString(lastUpdate)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Status is stored by its constant name. When reading, valueOf needs that name to
                // match a TransactionStatus constant exactly, or it throws.
                parcel.writeString(status.name)
            }
            parcel.writeString(title)
            parcel.writeString(trackId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<History> {
            override fun createFromParcel(parcel: Parcel): History {
                // Arguments are read in constructor order, which matches the write order above:
                // three strings, the marked id, lastUpdate, the marked status, then title and
                // trackId.
                return History(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) TransactionStatus.valueOf(parcel.readString()!!) else null,
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<History?> {
                return arrayOfNulls(size)
            }
        }
    }
}
