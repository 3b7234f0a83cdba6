/*
 * Pairs a display label with a boolean, shows only the label through toString, and is parcelled as
 * a string followed by an int flag.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class YesOrNoAnswer(
    val answer: String,
    val value: Boolean,
) : Parcelable {

    /**
     * Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel stores after the
     * label.
     */
    constructor(parcel: Parcel) : this(
        answer = parcel.readString()!!,
        value = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        dest.writeInt(if (value) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return answer
    }

    companion object CREATOR : Parcelable.Creator<YesOrNoAnswer> {
        override fun createFromParcel(parcel: Parcel): YesOrNoAnswer {
            return YesOrNoAnswer(parcel)
        }

        override fun newArray(size: Int): Array<YesOrNoAnswer?> {
            return arrayOfNulls(size)
        }
    }

}
