package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * The customer's inbox as the server sends it. Gson leaves absent keys null.
 */
data class Messages(
    @SerializedName("messages")
    val messages: List<Message>?
) {
    data class Message(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("date")
        val date: String?,
        @SerializedName("read")
        val read: Boolean?
    )
}
