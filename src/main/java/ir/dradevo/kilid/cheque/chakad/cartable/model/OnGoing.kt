package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 12.
 */
@Parcelize
data class OnGoing(
    override var textId: Int = R.string.cartable_cheque_status_ongoing,
    override val colorId: Int = R.color.state_wait,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 12,
    override val hasOperation: Boolean = false
) : CartableChequeStatus()
