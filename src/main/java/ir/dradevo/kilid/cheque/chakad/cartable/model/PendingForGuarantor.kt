package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 6.
 */
@Parcelize
data class PendingForGuarantor(
    override var textId: Int = R.string.cartable_cheque_status_pending_guarantor,
    override val colorId: Int = R.color.state_wait,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 6,
    override val hasOperation: Boolean = false
) : CartableChequeStatus()
