package ir.dradevo.kilid.model.body

import com.google.gson.annotations.SerializedName

/** The push token sent to the server for this device. */
data class TokenBody(@SerializedName("token") val token: String?)
