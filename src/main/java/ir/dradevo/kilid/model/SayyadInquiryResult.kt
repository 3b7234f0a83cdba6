/*
 * Gson model of an inquiry result: a nullable iban, a validity flag and a list of SayyadPersons.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class SayyadInquiryResult(
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("valid")
    val valid: Boolean,
    @SerializedName("persons")
    val persons: List<SayyadPersons>
)
