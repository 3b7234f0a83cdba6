/*
 * Serializable Gson model of a registration-state reply, with the JSON key created_date mapped to
 * createdDate.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers must pass code, currentMobile and description; the other fields default to null.
 */
data class AuthRegisterStateResponse(
    @SerializedName("code")
    val code: String?,

    @SerializedName("state")
    val state: RegistrationState? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("created_date")
    val createdDate: String? = null,
    @SerializedName("currentMobile")
    val currentMobile: String?,

    @SerializedName("description")
    val description: String?
): Serializable
