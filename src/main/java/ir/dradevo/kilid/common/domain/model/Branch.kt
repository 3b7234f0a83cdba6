/*
 * Serializable Gson model of a branch with nullable fields, plus a query match on its title.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Branch(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("id")
    val id: String? = null
): Serializable

/**
 * Ignores case and returns false if query or title is null, e.g. "cen" matches the title
 * "Central".
 */
fun Branch.hasString(query: CharSequence?): Boolean {
    return query?.let { title?.contains(it,true) } == true
}
