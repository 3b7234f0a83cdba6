package unnamed

import ir.dradevo.kilid.common.domain.model.Loan

/**
 * States of the loan inquiry screen beside the shared ones (Loading, HideLoading).
 */
open class LoanInquiryViewState : ViewState() {

    /** The bank's answer: the loan and the rows of its details. */
    data class Success(val loan: Loan?) : LoanInquiryViewState()
}
