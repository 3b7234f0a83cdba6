package unnamed

sealed class ChequeInquiryAction {
    /** The sheets, issued and issuable, of the chequebook chequeBookId of the customer nid. */
    data class Inquire(val nid: String, val chequeBookId: String) : ChequeInquiryAction()

    /** Whether the sheet sayadId was already issued; cif defaults to the user's. */
    data class Issue(val nid: String, val sayadId: String, val cif: String?) : ChequeInquiryAction()
}
