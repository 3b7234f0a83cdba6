package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 7. The receiver must accept or reject it.
 */
@Parcelize
data class PendingToConfirm(
    override var textId: Int = R.string.cartable_cheque_status_pending_confirm,
    override val colorId: Int = R.color.state_wait,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 7,
    override val hasOperation: Boolean = true,
    override val operations: ArrayList<CartableChequeOperations> = arrayListOf(
        Void(R.string.cartable_cheque_confirm_reject_operation, R.drawable.ic_transfer, InquiryType.Confirm)
    )
) : CartableChequeStatus()
