/*
 * Lists the targets a HomeItem can point at; Gson matches each JSON string to the constant whose
 * SerializedName value equals it.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

enum class HomeTargets() {
    @SerializedName("sejam")
    TARGET_SEJAM,
    @SerializedName("dashboard")
    TARGET_DASHBOARD,
    @SerializedName(value = "comingSoon")
    COMING_SOON,
    @SerializedName("sheba")
    TARGET_SHEBA,
    @SerializedName("call_center")
    CALL_CENTER,
    @SerializedName("cheque")
    CHEQUE,
    @SerializedName("tashilat")
    TASHILAT,
    @SerializedName("cardToCard")
    CARD_TO_CARD,
    /**
     * It has no annotation, so it matches only the literal string UNKNOWN.
     */
    UNKNOWN
}
