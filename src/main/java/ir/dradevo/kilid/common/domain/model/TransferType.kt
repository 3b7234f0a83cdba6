/*
 * Models one transfer option that Gson fills from JSON and Android passes between components as a
 * Parcelable. Equality and hashing use only code, so two options with different fees or labels
 * compare equal and collapse to one entry in a set. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them. A nullable Boolean or object is preceded by an int presence
 * flag.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransferType(
    @SerializedName("code")
    var code: TransferTypeCode,
    @SerializedName("wage")
    var wage: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("available")
    var available: Boolean = false,
    @SerializedName("errorMessage")
    var errorMessage: String? = null,
    @SerializedName("description")
    var description: Description,
    @SerializedName("payId")
    var payId: PayId,
    @SerializedName("reason")
    var reason: Reason,
    @SerializedName("areSuppliedDocsMandated")
    var areSuppliedDocsMandated: Boolean? = null,
    @SerializedName("minAmountLongterm")
    var minAmountLongterm: String? = null,
    @SerializedName("maxAmount")
    var maxAmount: String? = null,
    @SerializedName("docProvision")
    var docProvision: DocProvision? = DocProvision(MaxAmountAllowedWithoutDoc("0", "0"))
) : Parcelable {
    /**
     * Anything that is not a TransferType falls back to the inherited identity comparison, which
     * for another type is always false.
     */
    override fun equals(other: Any?) =
        if (other !is TransferType) super.equals(other) else this.code == other.code

    override fun hashCode(): Int {
        return code.hashCode()
    }

    /**
     * The read order must mirror writeToParcel field for field, or every later value is misread.
     * valueOf throws if the stored name matches no constant, and !! throws if it is missing.
     */
    constructor(parcel: Parcel) : this(
        TransferTypeCode.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        Description.createFromParcel(parcel),
        PayId.CREATOR.createFromParcel(parcel),
        Reason.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DocProvision.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code.name)
        parcel.writeString(wage)
        parcel.writeString(label)
        parcel.writeString(info)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeString(errorMessage)
        description.writeToParcel(parcel, flags)
        payId.writeToParcel(parcel, flags)
        reason.writeToParcel(parcel, flags)
        // The three states use two ints: null writes 0, true writes 1 then 1, false writes 1 then
        // 0.
        if (areSuppliedDocsMandated == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (areSuppliedDocsMandated!!) 1 else 0)
        }
        parcel.writeString(minAmountLongterm)
        parcel.writeString(maxAmount)
        // A null docProvision writes only the 0 flag, and the reader then returns null for it.
        if (docProvision == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            docProvision!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this companion
     * object supplies.
     */
    companion object CREATOR : Parcelable.Creator<TransferType> {
        override fun createFromParcel(parcel: Parcel): TransferType {
            return TransferType(parcel)
        }

        override fun newArray(size: Int): Array<TransferType?> {
            return arrayOfNulls(size)
        }
    }
}
