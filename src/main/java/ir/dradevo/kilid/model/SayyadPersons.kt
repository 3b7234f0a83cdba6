/*
 * Gson model for one entry in SayyadInquiryResult.persons, holding only a name.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class SayyadPersons(
    @SerializedName("name")
    val name: String
)
