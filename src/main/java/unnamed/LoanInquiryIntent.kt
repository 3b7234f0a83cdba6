package unnamed

/**
 * What the loan inquiry screen asks of LoanInquiryViewModel.
 */
sealed class LoanInquiryIntent {

    /** Look up the loan with this facility number. */
    data class Load(val number: String) : LoanInquiryIntent()
}
