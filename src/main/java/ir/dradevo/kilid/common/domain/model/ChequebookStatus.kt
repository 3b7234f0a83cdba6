/*
 * Maps the server's lowercase chequebook status strings to enum constants through Gson's
 * SerializedName, each constant carrying a title string.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class ChequebookStatus(val title: String) {
    @SerializedName("active")
    ACTIVE("\u062a\u0627\u06cc\u06cc\u062f \u0634\u062f\u0647"),

    @SerializedName("applied")
    APPLIED("\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0627\u06cc\u06cc\u062f"),

    @SerializedName("reserved")
    RESERVED("\u0646\u0627\u0645\u0634\u062e\u0635"),

    @SerializedName("rejected")
    REJECTED("\u0631\u062f \u0634\u062f\u0647")
}
