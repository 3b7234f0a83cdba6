/*
 * Pairs nid with a CeremonyOrder in a mutable, Serializable request body.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestCeremony(
    @SerializedName("nid")
    var nid: String,
    @SerializedName("order")
    var order: CeremonyOrder
) : Serializable
