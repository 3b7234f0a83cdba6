/*
 * Wraps a map of reason strings mapped from JSON and parcels it as a count followed by key and
 * value pairs.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

@Keep
data class Revoke(@SerializedName("reasonMappings") val reasonMappings: Map<String, String>) :
    Parcelable {
    /**
     * The count read first sizes the map and sets how many key and value pairs follow.
     * LinkedHashMap keeps them in the order they were written. Both reads use !!, so a null key or
     * value in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            val map = LinkedHashMap<String, String>(it)
            val length = it
            for (i in 0 until length) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        }
    )

    /**
     * For the map with key a and value b, this writes 1, then a, then b.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reasonMappings.size)
        for((k,v) in reasonMappings) {
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Revoke> {
            override fun createFromParcel(source: Parcel): Revoke {
                return Revoke(source)
            }

            override fun newArray(size: Int): Array<Revoke?> {
                return arrayOfNulls(size)
            }
        }
    }
}
