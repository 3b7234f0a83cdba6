package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import ir.dradevo.kilid.common.domain.model.CeremonyOrder
import java.io.Serializable

/**
 * One withdrawal rule of a deposit, as the rules screen lists it: at this step of the signing order
 * (order; null when the deposit gives none), these people (signers, by name) must sign a payment
 * request before it can be paid.
 */
data class DepositRuleClean(
    val order: CeremonyOrder?,
    val signers: List<String>,
) : Serializable
