/*
 * Describes a confirmation prompt whose JSON "key" value selects its PayConfirmType, plus its
 * title and text.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class PayConfirmation(
    @SerializedName("key")
    val confirmType: PayConfirmType,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
