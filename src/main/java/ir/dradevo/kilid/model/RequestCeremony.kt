/*
 * Java-serializable request with mutable nid and CeremonyOrder fields, not a data class, mapped by
 * Gson names.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestCeremony(
    @SerializedName("nid")
    var nid: String,
    @SerializedName("order")
    var order: CeremonyOrder
) : Serializable
