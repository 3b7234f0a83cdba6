/*
 * Wraps the list of payment requests found under the JSON "requests" key as a Serializable.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.io.Serializable

data class PaymentRequests(
    @SerializedName("requests")
    val requests: List<PaymentRequest>
) : Serializable
