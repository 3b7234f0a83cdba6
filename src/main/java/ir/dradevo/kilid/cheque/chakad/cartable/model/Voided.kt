/*
 * Describes the voided cheque status: avoid colour, failure icon, value 3 and no operation
 * offered.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.model

import ir.dradevo.kilid.R

data class Voided(
    override var textId: Int = R.string.cartable_cheque_status_voided,
    override val colorId: Int = R.color.state_avoid,
    override val iconId: Int = R.drawable.ic_unsuccess,
    override val value: Int = 3,
    override val hasOperation: Boolean = false
) : CartableChequeStatus()
