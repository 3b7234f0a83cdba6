package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Extra values a system (such as the chat bot) needs posted along with its token.
 */
data class AdditionalData(
    @SerializedName("customer")
    val customer: String? = null
) : Serializable
