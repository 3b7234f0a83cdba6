package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 2. A cash request is registered; it can be undone until the bank pays.
 */
@Parcelize
data class EnCashed(
    override var textId: Int = R.string.cartable_cheque_status_encashed,
    override val colorId: Int = R.color.state_success,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 2,
    override val hasOperation: Boolean = true,
    override val operations: ArrayList<CartableChequeOperations> = arrayListOf(UndoCash())
) : CartableChequeStatus()
