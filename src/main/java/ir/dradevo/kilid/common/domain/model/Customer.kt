/*
 * Gson-read customer whose customerName comes from the JSON name field, with an editable flag.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("name")
    val customerName: String?,
    @SerializedName("shahabCode")
    val shahabCode: String?,
    @SerializedName("editable")
    val editable: Boolean
)
