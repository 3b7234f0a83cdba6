/*
 * Carries one nullable item ID, both as a Gson field and as an Android Parcelable. writeToParcel
 * writes itemID as a single string and the Parcel constructor reads it back, so the two must stay
 * in step.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoCancelQueueRequest(
        @SerializedName("itemID")
        var itemID: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it; VideoQueueResult also calls it
     * directly to read a nested request.
     */
    companion object CREATOR : Parcelable.Creator<VideoCancelQueueRequest> {
        override fun createFromParcel(parcel: Parcel): VideoCancelQueueRequest {
            return VideoCancelQueueRequest(parcel)
        }

        override fun newArray(size: Int): Array<VideoCancelQueueRequest?> {
            return arrayOfNulls(size)
        }
    }
}
