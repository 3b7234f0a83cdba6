/*
 * Request body that wraps a list of ChequeDestination items, which Gson writes under the JSON key
 * "destinations".
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.ChequeDestination

data class RegisterChequeBody(
    @SerializedName("destinations")
    val destination: List<ChequeDestination>
)
