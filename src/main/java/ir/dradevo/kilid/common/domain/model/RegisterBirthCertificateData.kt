/*
 * Birth certificate issue date, place and region, plus an invitation code, for registration. Gson
 * uses the same key names, and branchId is optional and defaults to null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterBirthCertificateData(
    @SerializedName("dateOfIssue")
    val dateOfIssue: String,
    @SerializedName("placeOfIssue")
    val placeOfIssue: String,
    @SerializedName("regionOfIssue")
    val regionOfIssue: String,
    @SerializedName("invitationCode")
    val invitationCode: String,
    @SerializedName("branchId")
    val branchId: String? = null
) : Serializable
