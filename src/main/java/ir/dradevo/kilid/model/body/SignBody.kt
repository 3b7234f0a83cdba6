package ir.dradevo.kilid.model.body

import com.google.gson.annotations.SerializedName

/**
 * A document signature: the text signed (the document's uuid and form joined by a newline) and
 * its Base64 signature.
 */
data class SignBody(
    @SerializedName("data")
    val data: String,
    @SerializedName("signature")
    val signature: String
)
