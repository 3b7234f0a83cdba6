package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 4. Handled at the bank.
 */
@Parcelize
data class Bounced(
    override var textId: Int = R.string.cartable_cheque_status_bounced,
    override val colorId: Int = R.color.state_avoid,
    override val iconId: Int = R.drawable.ic_unsuccess,
    override val value: Int = 4,
    override val hasOperation: Boolean = true,
    override val operations: ArrayList<CartableChequeOperations> = arrayListOf(
        Void(R.string.cartable_cheque_bounce_operation_title, R.drawable.ic_transfer, InquiryType.NotImplemented)
    )
) : CartableChequeStatus()
