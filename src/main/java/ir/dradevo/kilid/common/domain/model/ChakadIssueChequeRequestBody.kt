/*
 * Holds a cheque issue request body that Gson maps to and from JSON under the @SerializedName
 * keys, and that can travel between Android components as a Parcelable. The outer class and its
 * nested Receiver and Sign types each write their fields in a fixed order in writeToParcel, and
 * each CREATOR reads them back in that same order, so any field change must update both sides
 * together. Nested objects are written by their own writeToParcel, and nullable non-string fields
 * are preceded by an int flag.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class ChakadIssueChequeRequestBody(
    @SerializedName("sayadId")
    val sayadId: String?,
    @SerializedName("receivers")
    val receivers: List<Receiver>,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("dueDate")
    val dueDate: String?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("chequeType")
    val chequeType: Int?,
    @SerializedName("cmsMetadata")
    var cmsMetaData: CmsMetaData?=null,
    @SerializedName("sign")
    val sign: Sign?=null,
    @SerializedName("requestDateTime")
    var requestDateTime: String?=null,
    @SerializedName("toIban")
    var toIban: String?=null,
) : Parcelable {

    /**
     * The parcel layout is exactly three strings in the order name, nid, shahabId, and a null
     * string survives the round trip as null.
     */
    @Keep
    data class Receiver(
        @SerializedName("name")
        val name: String?,
        @SerializedName("nid")
        val nid: String?,
        @SerializedName("shahabId")
        val shahabId: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Receiver> {
                // Because all three fields are strings, swapping two reads would not fail but
                // would silently exchange their values.
                override fun createFromParcel(parcel: Parcel): Receiver =
                    Receiver(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<Receiver?> = arrayOfNulls(size)

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(nid)
            dest.writeString(shahabId)
        }
    }

    /**
     * Wraps a single cms string and parcels it as that one string.
     */
    @Keep
    data class Sign(
        @SerializedName("cms")
        val cms: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Sign> {
                override fun createFromParcel(parcel: Parcel): Sign =
                    Sign(parcel.readString())

                override fun newArray(size: Int): Array<Sign?> = arrayOfNulls(size)

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cms)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChakadIssueChequeRequestBody> {
            // The reads follow writeToParcel exactly: sayadId, receivers, amount, dueDate, reason,
            // description, the flag-guarded chequeType, cmsMetaData and sign, then requestDateTime
            // and toIban. The `!!` holds because receivers is non-nullable, so writeTypedList
            // always wrote a list.
            override fun createFromParcel(parcel: Parcel): ChakadIssueChequeRequestBody =
                ChakadIssueChequeRequestBody(
                    parcel.readString(),
                    parcel.createTypedArrayList(Receiver.CREATOR)!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<CmsMetaData>().createFromParcel(parcel),
                    if (parcel.readInt() != 0) Sign.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                )

            override fun newArray(size: Int): Array<ChakadIssueChequeRequestBody?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sayadId)
        dest.writeTypedList(receivers)
        dest.writeString(amount)
        dest.writeString(dueDate)
        dest.writeString(reason)
        dest.writeString(description)
        // nullable values are written as a presence flag followed by the value
        if (chequeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chequeType)
        }
        // The property is copied to a local because cmsMetaData is a var, and a null check on the
        // property alone would not permit a smart cast.
        val cmsMetaData = this.cmsMetaData
        if (cmsMetaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cmsMetaData.writeToParcel(dest, flags)
        }
        if (sign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sign.writeToParcel(dest, flags)
        }
        dest.writeString(requestDateTime)
        dest.writeString(toIban)
    }
}
