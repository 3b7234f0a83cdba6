/*
 * Maps the personal and legal chequebook type strings to constants through Gson, each with a title
 * string.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class ChequebookType(val title: String) {
    @SerializedName("personal")
    PERSONAL("\u062d\u0642\u06cc\u0642\u06cc"),

    @SerializedName("legal")
    LEGAL("\u062d\u0642\u0648\u0642\u06cc")
}
