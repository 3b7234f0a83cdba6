package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 11.
 */
@Parcelize
data class Returned(
    override var textId: Int = R.string.cartable_cheque_status_returned,
    override val colorId: Int = R.color.state_avoid,
    override val iconId: Int = R.drawable.ic_unsuccess,
    override val value: Int = 11,
    override val hasOperation: Boolean = false
) : CartableChequeStatus()
