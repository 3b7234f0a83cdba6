package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The sheets of one Chakad chequebook, split into those already issued and those still issuable.
 * Either list is null when the JSON has no such field.
 */
data class ChequeSheetsResponse(
    @SerializedName("issued") val issued: List<Sheet>? = null,
    @SerializedName("issuable") val issuable: List<Sheet>? = null
) {
    /** One sheet; it travels as a navigation argument, hence Parcelable. */
    @Parcelize
    data class Sheet(
        @SerializedName("sayadID") val sayadID: String? = null
    ) : Parcelable
}
