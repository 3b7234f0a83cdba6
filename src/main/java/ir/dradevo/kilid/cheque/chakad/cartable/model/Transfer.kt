/*
 * Describes the cheque transfer operation: its label, transfer icon and InquiryType.Transfer, all
 * overridable defaults.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.model

import ir.dradevo.kilid.R

data class Transfer(
    override val textId: Int = R.string.cartable_cheque_transfer_operation,
    override val iconId: Int = R.drawable.ic_transfer,
    override val inquiryType: InquiryType = InquiryType.Transfer
) : CartableChequeOperations()
