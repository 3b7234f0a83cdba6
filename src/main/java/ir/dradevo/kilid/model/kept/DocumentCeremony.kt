/*
 * Describes one participant in a document's ceremony, with Gson key names and a Parcelable form
 * that Document writes and reads inline for each list entry.
 */
package ir.dradevo.kilid.model.kept

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentCeremony(
    @field:SerializedName("nid")
    var nid: String,
    @field:SerializedName("order")
    var order: Int? = 0,
    @field:SerializedName("role")
    var role: String = "",
    @field:SerializedName("firstName")
    var firstName: String,
    @field:SerializedName("lastName")
    var lastName: String,
) : Parcelable
{

    // order is nullable, so it travels as a flag followed by the value. An order of 3 writes 1, 3,
    // and a null order writes only 0. The three strings then follow in the same sequence that
    // writeToParcel uses.
    constructor(source: Parcel) : this(
        source.readString()!!,
        if (source.readInt() == 0) null else source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nid)
        // The local copy allows the smart cast on the mutable property.
        val order = this@DocumentCeremony.order
        if (order == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(order)
        }
        writeString(role)
        writeString(firstName)
        writeString(lastName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCeremony> = object : Parcelable.Creator<DocumentCeremony> {
            override fun createFromParcel(source: Parcel): DocumentCeremony = DocumentCeremony(source)
            override fun newArray(size: Int): Array<DocumentCeremony?> = arrayOfNulls(size)
        }
    }

}
