/*
 * Pairs an invitation code with an nid, both read from JSON under those names.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class InvitationCode(
    @SerializedName("invitationCode")
    val invitationCode: String,
    @SerializedName("nid")
    val nid: String
)
