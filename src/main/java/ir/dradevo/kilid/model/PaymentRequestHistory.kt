/*
 * Holds one payment request history entry read by Gson. The name fields accept both snake_case and
 * camelCase keys, and fullName is built from them for display.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentRequestHistory(
    @SerializedName("description")
    var description: String,
    @SerializedName(value = "first_name", alternate = ["firstName"])
    val firstName: String? = null,
    @SerializedName("nid")
    var nationalCode: String? = null,
    @SerializedName(value = "last_name", alternate = ["lastName"])
    val lastName: String? = null,
    @SerializedName("action")
    var actionType: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("history")
    var uuid: String? = null
) : Serializable {
    val fullName: String
        get() = when {
            // Joins both names with a space when both exist. Otherwise it uses whichever name is
            // present, or an empty string. For example, "A" and "B" gives "A B", "A" and null
            // gives "A", and two nulls give "".
            firstName != null -> if (lastName != null) "$firstName $lastName" else firstName
            else -> lastName ?: ""
        }
}
