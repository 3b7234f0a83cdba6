/*
 * Holds a cheque receiver's name, nid and shahab for Gson and passes it between Android components
 * as a Parcelable. customerType is marked transient, so Gson and Java serialization skip it, and
 * only the parcel path carries it.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class ChequeReceiverMultiStackHolder(
    @SerializedName("name")
    var name: String,
    @SerializedName("nid")
    var nid: String,
    @SerializedName("shahabId")
    var shahab: String,
    @Transient
    var customerType: CustomerType?
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().run { if (this == 0) null else parcelableCreator<CustomerType>().createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nid)
        parcel.writeString(shahab)
        // Writes a 0 or 1 presence flag before the optional CustomerType, in the same order the
        // constructor reads. Reordering these writes would misalign every later read.
        customerType.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeReceiverMultiStackHolder> {
        override fun createFromParcel(parcel: Parcel): ChequeReceiverMultiStackHolder {
            return ChequeReceiverMultiStackHolder(parcel)
        }

        override fun newArray(size: Int): Array<ChequeReceiverMultiStackHolder?> {
            return arrayOfNulls(size)
        }
    }
}
