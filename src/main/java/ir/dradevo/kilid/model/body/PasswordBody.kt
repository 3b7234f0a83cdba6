package ir.dradevo.kilid.model.body

import com.google.gson.annotations.SerializedName

/** The internet-bank (web) password the user chose. */
data class PasswordBody(@SerializedName("password") val password: String)
