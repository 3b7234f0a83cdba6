/*
 * Report type whose toString gives its JSON name through reflection, e.g. BILL becomes "bill".
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

enum class CardReportType {
    @SerializedName("bill")
    BILL,

    @SerializedName("card")
    CARD,

    UNKNOWN;

    override fun toString(): String {
        // UNKNOWN has no annotation, so it falls back to its enum name.
        return this::class.java.getField(this.name).getAnnotation(SerializedName::class.java)?.value ?: super.toString()
    }
}
