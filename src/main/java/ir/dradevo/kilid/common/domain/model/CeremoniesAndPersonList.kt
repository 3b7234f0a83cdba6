/*
 * Gson-mapped holder of two ceremony lists, each typed as a different model; either list is null
 * when its key is missing.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CeremoniesAndPersonList(
    @SerializedName("ceremonies")
    val ceremonies: ArrayList<RequestCeremony>? = null,
    @SerializedName("optimizedCeremonies")
    val optimizedCeremonies: ArrayList<DepositCeremony>? = null
) : Serializable
