/*
 * Describes the undo-cash operation: its title, icon and InquiryType.UndoCash, all overridable
 * defaults.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.model

import ir.dradevo.kilid.R

data class UndoCash(
    override val textId: Int = R.string.cartable_cheque_undo_cash_operation_title,
    override val iconId: Int = R.drawable.ic_undo_cash,
    override val inquiryType: InquiryType = InquiryType.UndoCash

) : CartableChequeOperations()
