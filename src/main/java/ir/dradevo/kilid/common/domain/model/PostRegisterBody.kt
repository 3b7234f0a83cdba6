/*
 * Gson request body carrying birthdate and serial. requestType is null unless it is given.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class PostRegisterBody(
    @SerializedName("birthdate") val birthDate: String,
    @SerializedName("serial") val serial: String,
    @SerializedName("requestType") val requestType:String? = null
)
