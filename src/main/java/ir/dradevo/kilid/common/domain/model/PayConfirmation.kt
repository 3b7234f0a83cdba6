/*
 * Holds a message, a title and an optional AgreementDetail read from JSON, and parcels the three
 * in that order.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayConfirmation(
    @SerializedName("message") var message: String? = "",
    @SerializedName("title") var title: String? = "",
    @SerializedName("params") var params: AgreementDetail? = null
) : Parcelable {
    /**
     * params travels through Java serialization rather than as a Parcelable, so AgreementDetail
     * has to be Serializable; a null params reads back as null, which the cast to a nullable type
     * accepts, and the "" defaults are not applied here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as AgreementDetail?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(title)
        parcel.writeSerializable(params)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayConfirmation> {
            override fun createFromParcel(parcel: Parcel): PayConfirmation {
                return PayConfirmation(parcel)
            }

            override fun newArray(size: Int): Array<PayConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
