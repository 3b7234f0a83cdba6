/*
 * Ceremony roles Gson reads from the SerializedName strings, each carrying a string resource id
 * for its display label.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.R

enum class CeremonyRole(val nameResId: Int) {
    @SerializedName("stamper")
    STAMPERS(R.string.stamper) ,
    @SerializedName("signer")

    SIGNER(R.string.signers),
    @SerializedName("approver")

    APPROVER(R.string.approver),
    @SerializedName("readers")
    READER(R.string.others)
}
