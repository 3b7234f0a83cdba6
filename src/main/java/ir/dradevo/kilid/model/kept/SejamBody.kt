/*
 * Carries one deposit string that Gson serializes under the key "deposit".
 */
package ir.dradevo.kilid.model.kept

import com.google.gson.annotations.SerializedName

data class SejamBody(
    @field:SerializedName("deposit")
    val deposit: String
)
