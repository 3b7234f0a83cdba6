/*
 * A single key/value entry of a deposit, written to a parcel as value then name, and turned into
 * display text either with a plain separator or through a formatted string resource.
 */
package ir.dradevo.kilid.model.kept

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.StringIds

data class SejamDepositKeyValue(
    @SerializedName("value") val value: String?,
    @SerializedName("key") val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SejamDepositKeyValue> {
            override fun newArray(size: Int): Array<SejamDepositKeyValue?> {
                return arrayOfNulls(size)
            }

            // Reads in the same order writeToParcel writes: the nullable value first, then the
            // name, which must not be null.
            override fun createFromParcel(parcel: Parcel): SejamDepositKeyValue {
                return SejamDepositKeyValue(
                    parcel.readString(),
                    parcel.readString()!!
                )
            }
        }
    }

    /**
     * Compares name and value, the same two fields the generated hashCode uses, so equal objects
     * keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is SejamDepositKeyValue && other.name == name && other.value == value
    }

    /**
     * A null, empty or whitespace-only value gives just the name: ("A", " ") gives "A", and ("B",
     * "2") gives "B - 2".
     */
    fun getFullText(): String {
        return if (value.isNullOrBlank())
            "$name"
        else
            "$name - $value"
    }

    /**
     * Uses the same blank rule, but a non-blank value passes name and then value as format
     * arguments to the string resource.
     */
    fun getFullText(resources: Resources): String {
        return if (value.isNullOrBlank())
            "$name"
        else
            resources.getString(StringIds.sejam_deposit_holder, name, value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(name)
    }
}
