/*
 * Serializable, Gson-read deposit; type is filled from the JSON typeFa field, and all fields are
 * nullable.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Deposit(
    @SerializedName("number")
    val number: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("typeFa")
    val type: String?
) : Serializable
