package unnamed

import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody

/**
 * The inquiry of one Chakad cheque: as its holder before a transfer or return, or of the cheque
 * itself before the other operations.
 */
sealed class InquiryAction {
    data class TransferInquiry(val body: PichakChequeInquiryBody) : InquiryAction()
    data class ChequeInquiry(val body: PichakChequeInquiryBody) : InquiryAction()
}
