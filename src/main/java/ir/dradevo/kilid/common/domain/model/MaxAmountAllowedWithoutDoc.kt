/*
 * Holds two string amounts, legal and actual, read from JSON, and passes them through a parcel in
 * that order.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to "0" only when built from Kotlin without those arguments; the parcel
 * constructor passes the values it reads, so a null that was written stays null.
 */
data class MaxAmountAllowedWithoutDoc(
    @SerializedName("legal") var legal: String? = "0",
    @SerializedName("actual") var actual: String? = "0"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legal)
        parcel.writeString(actual)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaxAmountAllowedWithoutDoc> {
            override fun createFromParcel(parcel: Parcel): MaxAmountAllowedWithoutDoc {
                return MaxAmountAllowedWithoutDoc(parcel)
            }

            override fun newArray(size: Int): Array<MaxAmountAllowedWithoutDoc?> {
                return arrayOfNulls(size)
            }
        }
    }
}
