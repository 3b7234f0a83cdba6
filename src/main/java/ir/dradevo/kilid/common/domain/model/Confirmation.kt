/*
 * Pairs a ConfirmType, read from the JSON key field, with a title and text.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class Confirmation(
    @SerializedName("key")
    val confirmType: ConfirmType,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
