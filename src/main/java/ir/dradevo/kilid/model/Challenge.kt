package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

/**
 * The bank's sign-in challenge for the web pages: the app signs "challenge\ndate\npath" and sends
 * the signature with code (auth-code) when it opens the signed-in page.
 */
data class Challenge(
    @SerializedName("challenge")
    val challenge: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("code")
    val code: String
)
