/*
 * Models a list of requested chequebooks as Gson-mapped items that can also be passed through an
 * Android Parcel. Each item and its nested Deposit write their fields in a fixed order, and their
 * Parcel constructors read them back in that same order. Nullable numbers, enums and the nested
 * Deposit are preceded by a flag int: 1 means a value follows and 0 means null. Enums travel as
 * their constant name, so any change to field order or to a flag must be made on both the write
 * and read sides.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The type is itself a list of items, so a JSON array maps onto it with one element per item.
 */
class RequestedChequebooksResponse : ArrayList<RequestedChequebooksResponse.RequestedChequebooksItem>() {
    @Keep
    data class RequestedChequebooksItem(
        @SerializedName("id")
        val chequeBookId: Int?,
        @SerializedName("deposit")
        val deposit: Deposit?,
        @SerializedName("requestDate")
        val requestDate: String?,
        @SerializedName("trackID")
        val trackID: String?,
        @SerializedName("branchCode")
        val branchCode: String?,
        @SerializedName("branchName")
        val branchName: String?,
        @SerializedName("status")
        var status: ChequebookStatus?,
        @SerializedName("lastUpdate")
        var lastUpdate: String?,
        @SerializedName("sheetCount")
        val sheetCount: Int?
    ) : Parcelable {
        /**
         * Each argument consumes the next values in the parcel, so the argument order must match
         * the write order in writeToParcel exactly.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else Deposit(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // A nonzero flag means a constant name follows; valueOf throws if that name
                // matches no ChequebookStatus constant.
                if (it == 0) null
                else ChequebookStatus.valueOf(parcel.readString()!!)
            },
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null
                else parcel.readInt()
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // For chequeBookId 42 this writes 1 then 42, and for null it writes only 0. run
            // returns Unit here, so the elvis branch runs only when the field is null.
            chequeBookId?.run {
                parcel.writeInt(1)
                parcel.writeInt(chequeBookId)
            } ?: parcel.writeInt(0)
            deposit?.run {
                parcel.writeInt(1)
                // Deposit writes its fields inline after the flag, and Deposit(parcel) in the
                // constructor reads them back.
                deposit.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // Strings need no flag because Parcel.writeString and readString carry null
            // themselves.
            parcel.writeString(requestDate)
            parcel.writeString(trackID)
            parcel.writeString(branchCode)
            parcel.writeString(branchName)
            status?.run {
                parcel.writeInt(1)
                parcel.writeString(status?.name)
            } ?: parcel.writeInt(0)
            parcel.writeString(lastUpdate)
            sheetCount?.run {
                parcel.writeInt(1)
                parcel.writeInt(sheetCount)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android needs in order to find it
             * when unparcelling.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<RequestedChequebooksItem> {
                override fun createFromParcel(source: Parcel): RequestedChequebooksItem {
                    return RequestedChequebooksItem(source)
                }

                override fun newArray(size: Int): Array<RequestedChequebooksItem?> =
                    arrayOfNulls(size)
            }
        }

        /**
         * The nested deposit uses the same parcel layout as the item: two plain strings, then a
         * flag and the name of the type.
         */
        @Keep
        data class Deposit(
            @SerializedName("number")
            val number: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("type")
            val type: ChequebookType?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if(it == 0) null else
                    ChequebookType.valueOf(parcel.readString()!!)
                }
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(number)
                parcel.writeString(name)
                type?.run {
                    parcel.writeInt(1)
                    parcel.writeString(type.name)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Deposit> {
                    override fun createFromParcel(source: Parcel): Deposit {
                        return Deposit(source)
                    }

                    override fun newArray(size: Int): Array<Deposit?> = arrayOfNulls(size)
                }
            }
        }
    }
}
