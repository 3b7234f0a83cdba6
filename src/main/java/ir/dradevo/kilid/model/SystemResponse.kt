/*
 * Gson-mapped server response with an optional token, an optional URL, and the JSON
 * "additionalData" object exposed as postRequest.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SystemResponse(
    @SerializedName("additionalData")
    val postRequest: AdditionalData?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("url")
    val url: String?,
) : Serializable
