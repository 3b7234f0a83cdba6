package ir.dradevo.kilid.cheque.chakad.cartable.model

import androidx.annotation.Keep
import ir.dradevo.kilid.R

/**
 * What the inquiry screen was opened for: its title, the text of its confirm button, and the
 * action screen that button opens. Travels in the navigation arguments as a Serializable.
 */
@Keep
enum class InquiryType(val title: Int, val buttonTitle: String) {
    Inquire(R.string.cheque_inquiry, "بازگشت"),
    Transfer(R.string.cartable_cheque_transfer_operation, "انتقال چک"),
    Return(R.string.cartable_cheque_return_operation, "برگشت چک"),
    Revoke(R.string.cheque_revoke_header_title, "ابطال چک"),
    Cash(R.string.cartable_cheque_cash_operation_title, "نقد کردن چک"),
    UndoCash(R.string.cartable_cheque_undo_cash_operation_title, "لغو درخواست نقد"),
    Confirm(R.string.cartable_cheque_confirm_reject_operation, "تایید یا رد چک"),
    NotImplemented(R.string.cheque_inquiry, "بازگشت")
}
