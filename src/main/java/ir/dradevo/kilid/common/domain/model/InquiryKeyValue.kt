/*
 * Key/value entry whose value may also be a table of KeyValue rows, plus an optional iconId that
 * has no JSON name. It is Serializable and hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order (key, value, table, iconId), and each
 * table entry is parceled through KeyValue's own methods.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InquiryKeyValue(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("valueArray")
    val valueArray: List<List<KeyValue>>?,
    var iconId: Int? = null
) : Parcelable, java.io.Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            writeString(value)
            // The table is written as a presence flag, the row count, then each row's length and
            // its entries; for [[a, b], [c]] that is 1, 2, 2, a, b, 1, c. An empty table writes 1,
            // 0 and reads back as an empty list, not null.
            if (valueArray == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(valueArray.size)
                valueArray.forEach { kValue ->
                    writeInt(kValue.size)
                    kValue.forEach {
                        it.writeToParcel(parcel, flags)
                    }

                }
            }
            if (iconId == null) writeInt(0)
            else {
                writeInt(1)
                // iconId is a var, so it cannot be smart-cast and needs the assertion even after
                // the null check.
                writeInt(iconId!!)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<InquiryKeyValue> {
        override fun createFromParcel(parcel: Parcel): InquiryKeyValue {
            return InquiryKeyValue(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else
                    ArrayList<List<KeyValue>>().apply {
                        val outerSize = parcel.readInt()
                        for (i in 0 until outerSize) {
                            add(ArrayList<KeyValue>().apply {
                                val subSize = parcel.readInt()
                                for (j in 0 until subSize) {
                                    add(KeyValue.createFromParcel(parcel))
                                }
                            })
                        }
                    },
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InquiryKeyValue?> {
            return arrayOfNulls(size)
        }
    }
}
