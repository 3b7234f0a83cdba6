/*
 * Two-valued enum carrying display text, which toString returns, and parceled by its constant name
 * rather than by that text.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class Gender(val faName: String) : Parcelable {
    Man("آقا"), Woman("خانم");

    companion object {
        val genders
            get() = listOf(Man, Woman)

        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = Creator()
    }

    override fun toString(): String {
        return faName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Gender> {
        override fun createFromParcel(parcel: Parcel): Gender {
            // Reads the constant name written by writeToParcel; a null or unknown name throws
            // instead of yielding a default.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Gender?> {
            return arrayOfNulls(size)
        }
    }
}
