/*
 * Pairs a queue ID with the queued item's cancel request and is Parcelable, so it can travel
 * between Android components. The parcel holds the queue ID string followed directly by the nested
 * request's fields, and writing and reading must keep that order.
 */
package ir.dradevo.kilid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoQueueResult(
        @SerializedName("queueID")
        val queueID: String,
        @SerializedName("queueItem")
        val cancelQueueRequest: VideoCancelQueueRequest
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            VideoCancelQueueRequest.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(queueID)
        cancelQueueRequest.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoQueueResult> {
        override fun createFromParcel(parcel: Parcel): VideoQueueResult {
            return VideoQueueResult(parcel)
        }

        override fun newArray(size: Int): Array<VideoQueueResult?> {
            return arrayOfNulls(size)
        }
    }
}
