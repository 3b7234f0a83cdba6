package ir.dradevo.kilid.model.body

import com.google.gson.annotations.SerializedName

/** The account the user chose as default; "0" chooses none. */
data class DefaultAccountBody(@SerializedName("number") val number: String?)
