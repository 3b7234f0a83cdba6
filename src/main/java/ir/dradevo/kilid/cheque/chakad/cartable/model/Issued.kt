package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 9. Seen by its issuer, who may revoke it while the receiver has not accepted it.
 */
@Parcelize
data class Issued(
    override var textId: Int = R.string.cartable_cheque_status_issued,
    override val colorId: Int = R.color.state_wait,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 9,
    override val hasOperation: Boolean = true,
    override val operations: ArrayList<CartableChequeOperations> = arrayListOf(
        Void(R.string.cheque_revoke_header_title, R.drawable.ic_transfer, InquiryType.Revoke)
    )
) : CartableChequeStatus()
