/*
 * Two confirmation kinds; Gson maps each from the JSON string annotated on it.
 */
package ir.dradevo.kilid.common.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ConfirmType {
    @SerializedName("payaAndSatna")
    PayaAndSatna,
    @SerializedName("longTermAccount")
    LongTerm
}
