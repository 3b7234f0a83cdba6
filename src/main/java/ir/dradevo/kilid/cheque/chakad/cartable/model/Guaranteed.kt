package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 13.
 */
@Parcelize
data class Guaranteed(
    override var textId: Int = R.string.cartable_cheque_status_guaranteed,
    override val colorId: Int = R.color.state_success,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 13,
    override val hasOperation: Boolean = false
) : CartableChequeStatus()
