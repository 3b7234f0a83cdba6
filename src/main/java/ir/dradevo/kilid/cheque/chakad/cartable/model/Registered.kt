package ir.dradevo.kilid.cheque.chakad.cartable.model

import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * Status value 1. The holder may transfer, cash or return it.
 */
@Parcelize
data class Registered(
    override var textId: Int = R.string.cartable_cheque_status_registered,
    override val colorId: Int = R.color.state_success,
    override val iconId: Int = R.drawable.ic_transfer,
    override val value: Int = 1,
    override val hasOperation: Boolean = true,
    override val operations: ArrayList<CartableChequeOperations> = arrayListOf(
        Transfer(),
        Void(R.string.cartable_cheque_cash_operation_title, R.drawable.ic_transfer, InquiryType.Cash),
        Void(R.string.cartable_cheque_return_operation, R.drawable.ic_transfer, InquiryType.Return),
        Void(R.string.cheque_inquiry, R.drawable.ic_transfer, InquiryType.Inquire)
    )
) : CartableChequeStatus()
