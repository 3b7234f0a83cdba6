/*
 * Holds a job-info body whose JSON keys come from the SerializedName annotations, and lets it
 * travel in a Parcel. The outer class writes a presence flag and hands the strings to Job, and
 * each CREATOR must read them back in exactly the order they were written.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveJobInfoBody(
	@SerializedName("job")
	val job: Job?
) : Parcelable {
	@Keep
	data class Job(
		@SerializedName("address")
		val address: String?,
		@SerializedName("attachments")
		val attachments: String?,
		@SerializedName("code")
		val code: String?,
		@SerializedName("endDate")
		val endDate: String?,
		@SerializedName("monthlyIncome")
		val monthlyIncome: String?,
		@SerializedName("postCode")
		val postCode: String?,
		@SerializedName("startDate")
		val startDate: String?
	) : Parcelable {
		/**
		 * This order must match the readString calls in createFromParcel. For example, writing
		 * startDate before postCode would load each value into the other's field.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(address)
			dest.writeString(attachments)
			dest.writeString(code)
			dest.writeString(endDate)
			dest.writeString(monthlyIncome)
			dest.writeString(postCode)
			dest.writeString(startDate)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Job> {
			override fun createFromParcel(parcel: Parcel): Job {
				// Arguments map positionally to the constructor, so the seventh read fills
				// startDate. Null strings come back as null, because writeString and readString
				// both accept null.
				return Job(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Job?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0/1 marks whether a job follows
		if(job == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Job's strings follow the flag directly, with no extra marker in between.
			job.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SaveJobInfoBody> {
		override fun createFromParcel(parcel: Parcel): SaveJobInfoBody {
			// Any nonzero flag counts as present, and Job's CREATOR then consumes the next seven
			// strings from the current parcel position.
			return SaveJobInfoBody(if(parcel.readInt() == 0) null else Job.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<SaveJobInfoBody?> {
			return arrayOfNulls(size)
		}
	}
}
