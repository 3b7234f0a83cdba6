/*
 * Holds a payment destination's details, parsed by Gson from the JSON keys named in each
 * @SerializedName, and copies them into an Android Parcel and back so they can pass between
 * components. writeToParcel writes the five strings first and then the three lists in a fixed
 * order. Creator.createFromParcel reads them back in exactly that order, so any field that is
 * added or moved must change on both sides together. CREATOR in the companion is the static field
 * Android looks up to rebuild instances.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentRequestDestinationInfo(
		@field:SerializedName("destinationName")
		var destinationName: String? = "",
		@field:SerializedName("bankName")
		var bankName: String? = "",
		@field:SerializedName("bankCode")
		var bankCode: String? = "",
		@field:SerializedName("errorMessage")
		var errorMessage: String? = "",
		@field:SerializedName("numberOfAllowedFiles")
		var numberOfAllowedFiles: String? = "0",
		@field:SerializedName("transferTypes")
		var	transferTypes: List<TransferType>? = null,
		@field:SerializedName("confirmations")
		var confirmations: List<PayConfirmation?>? = null,
		@field:SerializedName("reasons")
		val	reasons: ArrayList<ReasonKeyValue?>?
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(destinationName)
		dest.writeString(bankName)
		dest.writeString(bankCode)
		dest.writeString(errorMessage)
		dest.writeString(numberOfAllowedFiles)
		// Each list is framed as a presence flag (1 or 0), then its size, then its items.
		// transferTypes items carry no per-item flag, so each element is written directly and the
		// reader takes back exactly size items.
		if (transferTypes != null) {
			dest.writeInt(1)
			dest.writeInt(transferTypes!!.size)
			transferTypes!!.forEach { it.writeToParcel(dest, flags) }
		} else dest.writeInt(0)
		if (confirmations != null) {
			dest.writeInt(1)
			dest.writeInt(confirmations!!.size)
			confirmations!!.forEach {
				// Nullable elements get a flag of their own. For example, [a, null] writes 1, 2,
				// 1, a's fields, 0, and the reader restores the null from the trailing 0.
				if (it == null) dest.writeInt(0)
				else {
					dest.writeInt(1)
					it.writeToParcel(dest, flags)
				}
			}
		} else dest.writeInt(0)
		if (reasons != null) {
			dest.writeInt(1)
			dest.writeInt(reasons.size)
			reasons.forEach {
				if (it == null) dest.writeInt(0)
				else {
					dest.writeInt(1)
					it.writeToParcel(dest, flags)
				}
			}
		} else dest.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PaymentRequestDestinationInfo> {
		override fun createFromParcel(parcel: Parcel): PaymentRequestDestinationInfo {
			val destinationName = parcel.readString()
			val bankName = parcel.readString()
			val bankCode = parcel.readString()
			val errorMessage = parcel.readString()
			val numberOfAllowedFiles = parcel.readString()
			// Reads must follow the write order exactly, because one mismatch shifts every later
			// field.
			val transferTypes = if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				ArrayList<TransferType>(size).apply { for (i in 0 until size) add(TransferType.CREATOR.createFromParcel(parcel)) }
			} else null
			val confirmations = if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				ArrayList<PayConfirmation?>(size).apply { for (i in 0 until size) add(if(parcel.readInt() != 0) PayConfirmation.CREATOR.createFromParcel(parcel) else null) }
			} else null
			val reasons = if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				ArrayList<ReasonKeyValue?>(size).apply { for (i in 0 until size) add(if(parcel.readInt() != 0) ReasonKeyValue.CREATOR.createFromParcel(parcel) else null) }
			} else null
			return PaymentRequestDestinationInfo(destinationName, bankName, bankCode, errorMessage,
					numberOfAllowedFiles, transferTypes, confirmations, reasons)
		}

		override fun newArray(size: Int): Array<PaymentRequestDestinationInfo?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentRequestDestinationInfo> = Creator()
	}
}
