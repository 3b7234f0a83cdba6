/*
 * Holds transfer amount limits, a CVV2 length and the source and destination card details as Gson
 * maps them from JSON, and each nested type can travel through an Android Parcel. CardInfoModel
 * writes its strings directly and puts Destination and Source behind a 0/1 presence int.
 * Destination does the same for Bank, so the whole tree is flattened into one Parcel. Each private
 * Parcel constructor must read values in the same order its writeToParcel writes them, because
 * changing one side alone shifts every later read.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardInfoModel(@SerializedName("maxCvv2Length") val maxCvv2Length: String? = "5",
                         @SerializedName("destination") val destination: Destination?,
                         @SerializedName("maxAmount") val maxAmount: String?,
                         @SerializedName("minAmount") val minAmount: String?,
                         @SerializedName("source") val source: Source?) : Parcelable {

    @Keep
    data class Destination(@SerializedName("bank") val bank: Bank?,
                           @SerializedName("bankCode") val bankCode: String?,
                           @SerializedName("name") val name: String?) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Destination> = DestinationParcelCreator()
        }

        @Keep
        data class Bank(@SerializedName("color") val color: String?,
                        @SerializedName("faName") val faName: String?,
                        @SerializedName("name") val name: String?) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Bank> = BankParcelCreator()
            }

            class BankParcelCreator : Parcelable.Creator<Bank> {
                override fun createFromParcel(parcel: Parcel) = Bank(parcel)
                override fun newArray(size: Int): Array<Bank?> = arrayOfNulls(size)
            }

            /**
             * Reads color, faName and name in writeToParcel's order, and is reached from
             * Destination's constructor straight after a presence flag of 1.
             */
            private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(color)
                parcel.writeString(faName)
                parcel.writeString(name)
            }
        }

        class DestinationParcelCreator : Parcelable.Creator<Destination> {
            override fun createFromParcel(parcel: Parcel) = Destination(parcel)
            override fun newArray(size: Int): Array<Destination?> = arrayOfNulls(size)
        }

        /**
         * Reads the Bank presence flag first; on 1, the Bank's three strings follow inline, and
         * only then are bankCode and name read.
         */
        private constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else Bank.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A 0 stands for a null bank. A 1 is followed by Bank's fields written into this same
            // Parcel with no length prefix, so reader and writer must agree on how many fields
            // Bank has.
            if (bank == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                bank.writeToParcel(parcel, flags)
            }
            parcel.writeString(bankCode)
            parcel.writeString(name)
        }
    }

    /**
     * Source writes only the expiry string, with no flag of its own; the presence flag in front of
     * it is written by CardInfoModel.
     */
    @Keep
    data class Source(@SerializedName("expDate") val expDate: String?) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Source> = SourceParcelCreator()
        }

        class SourceParcelCreator : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel) = Source(parcel)
            override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
        }

        private constructor(parcel: Parcel) : this(parcel.readString())

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(expDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfoModel> = CardInfoModelParcelCreator()
    }

    class CardInfoModelParcelCreator : Parcelable.Creator<CardInfoModel> {
        override fun createFromParcel(parcel: Parcel) = CardInfoModel(parcel)
        override fun newArray(size: Int): Array<CardInfoModel?> = arrayOfNulls(size)
    }

    /**
     * The stream order is maxCvv2Length, the destination flag and its nested fields, maxAmount,
     * minAmount, then the source flag and expDate. For example, with a null destination and a
     * present source, the stream is the length string, 0, the two amount strings, 1, then expDate.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Destination.CREATOR.createFromParcel(parcel),
            parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(parcel))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maxCvv2Length)
        if (destination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        }
        parcel.writeString(maxAmount)
        parcel.writeString(minAmount)
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source.writeToParcel(parcel, flags)
        }
    }
}
