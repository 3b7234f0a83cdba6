package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 8.
 */
@Parcelize
data class Blocked(
    override var textId: Int = R.string.cartable_cheque_status_blocked,
    override val colorId: Int = R.color.state_avoid,
    override val iconId: Int = R.drawable.ic_unsuccess,
    override val value: Int = 8,
    override val hasOperation: Boolean = false
) : CartableChequeStatus()
