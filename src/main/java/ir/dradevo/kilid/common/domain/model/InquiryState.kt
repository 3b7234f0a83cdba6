/*
 * Pairs each cheque inquiry kind with a state string and a description string resource. Two
 * constants share the state "transfer" and differ only by descId.
 */
package ir.dradevo.kilid.common.domain.model

import ir.dradevo.kilid.R

enum class InquiryState(val state: String, val descId: Int) {
    ISSUER_INQUIRY_STATE("issuer", R.string.cheque_issuer_inquiry),
    ISSUER_CREDIT_INQUIRY_STATE("issuer-status", R.string.cheque_issuer_credit_inquiry),
    TRANSFER_INQUIRY_STATE("transfer", R.string.cheque_transfer_inquiry),
    RECEIVER_INQUIRY_STATE("receiver", R.string.cheque_receiver_inquiry),
    TRANSFER_VALIDATION_INQUIRY_STATE(
        "transfer",
        R.string.cheque_transfer_inquiry_validation
    )

}
