/*
 * Holds one document record that Gson fills from the JSON keys in the SerializedName annotations,
 * and that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. Nested ceremonies and signatures are flattened
 * through their own parcel code. Two helpers read the record: one passes the form to AppConfig's
 * decoder, and the other checks signatures against a ceremony participant.
 */
package ir.dradevo.kilid.model.kept

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.app.AppConfig

data class Document(
        @field:SerializedName("id")
        var id: Int,
        @field:SerializedName("uuid")
        var uuid: String,
        @field:SerializedName("attachment")
        var attachment: String?,
        @field:SerializedName("createdDate")
        var createDate: Long,
        @field:SerializedName("expiredDate")
        var expiredDate: Long,
        @field:SerializedName("creator")
        var creator: String,
        @field:SerializedName("documentTitle")
        var title: String,
        @field:SerializedName("description")
        var description: String,
        @field:SerializedName("form")
        var form: String?,
        @field:SerializedName("ceremonies")
        var ceremonies: List<DocumentCeremony>?,
        @field:SerializedName("signatures")
        var signatures: ArrayList<DocumentSignature>?,
        @field:SerializedName("status")
        var status: String,
        @field:SerializedName("actions")
        var actions: List<String>?,
) : Parcelable
{

    // Reads fields in exactly the order writeToParcel writes them, so reordering either side
    // misaligns every later read. The !! calls throw if a non-null field arrives as null.
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readLong(),
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            if (source.readInt() == 0) null else ArrayList<DocumentCeremony>().apply { repeat(source.readInt()) { this.add(DocumentCeremony.CREATOR.createFromParcel(source)) } },
            if (source.readInt() == 0) null else ArrayList<DocumentSignature>().apply { repeat(source.readInt()) { this.add(DocumentSignature.CREATOR.createFromParcel(source)) } },
            source.readString()!!,
            source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(uuid)
        writeString(attachment)
        writeLong(createDate)
        writeLong(expiredDate)
        writeString(creator)
        writeString(title)
        writeString(description)
        writeString(form)
        // The local copy lets the null check smart-cast, which a mutable property does not allow.
        // A null list writes only 0. Two ceremonies write 1, 2 and then each ceremony's fields,
        // which the constructor rebuilds with repeat.
        val ceremonies = this@Document.ceremonies
        if (ceremonies == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ceremonies.size)
            ceremonies.forEach { it.writeToParcel(this, flags) }
        }
        val signatures = this@Document.signatures
        if (signatures == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(signatures.size)
            signatures.forEach { it.writeToParcel(this, flags) }
        }
        writeString(status)
        // Pairs with createStringArrayList in the constructor, which gives back null for a null
        // list.
        writeStringList(actions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            override fun createFromParcel(source: Parcel): Document = Document(source)
            override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
        }
    }

    // Null when form is null; otherwise it returns whatever AppConfig's decode gives for the raw
    // string.
    fun getDecodedForm() = form?.let { AppConfig.getInstance().decode(it) }

    // True only if some signature has the ceremony's nid and the sign action, and false when
    // signatures is null. A null ceremony compares as a null nid.
    fun hasNidSigned(ceremony: DocumentCeremony?) = this.signatures?.run {
        any { it.nid == ceremony?.nid && it.action == DocumentSignature.SIGN_ACTION }
    } ?: false


}
