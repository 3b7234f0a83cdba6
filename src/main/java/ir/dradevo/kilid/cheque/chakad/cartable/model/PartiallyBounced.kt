package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 5. Handled at the bank.
 */
@Parcelize
data class PartiallyBounced(
    override var textId: Int = R.string.cartable_cheque_status_partially_bounced,
    override val colorId: Int = R.color.state_avoid,
    override val iconId: Int = R.drawable.ic_unsuccess,
    override val value: Int = 5,
    override val hasOperation: Boolean = true,
    override val operations: ArrayList<CartableChequeOperations> = arrayListOf(
        Void(R.string.cartable_cheque_bounce_operation_title, R.drawable.ic_transfer, InquiryType.NotImplemented)
    )
) : CartableChequeStatus()
