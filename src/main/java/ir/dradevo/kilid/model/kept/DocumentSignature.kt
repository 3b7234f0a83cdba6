/*
 * Records which nid performed which action on a document, parceled as two nullable strings in a
 * fixed order.
 */
package ir.dradevo.kilid.model.kept

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentSignature(
    @field:SerializedName("nid")
    var nid: String? = null,
    @field:SerializedName("action")
    var action: String? = null
) : Parcelable {

    /**
     * Both reads accept null, which matches the nullable fields that writeToParcel writes.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nid)
        writeString(action)
    }

    companion object {
        /**
         * Action value that Document.hasNidSigned requires when deciding whether a participant
         * signed.
         */
        const val SIGN_ACTION = "sign"

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentSignature> = object : Parcelable.Creator<DocumentSignature> {
            override fun createFromParcel(source: Parcel): DocumentSignature = DocumentSignature(source)
            override fun newArray(size: Int): Array<DocumentSignature?> = arrayOfNulls(size)
        }
    }

}
