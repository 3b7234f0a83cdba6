package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.RequestCeremony

/**
 * Asks whether the signers chosen for a request may sign it for these destinations and this total.
 */
data class CeremonyVerificationRequestBody(
    @SerializedName("ceremonies")
    val ceremonies: List<RequestCeremony>,
    @SerializedName("destinations")
    val destinations: List<PaymentDestination>?,
    @SerializedName("amount")
    val amount: String
)
