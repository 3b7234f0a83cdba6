package unnamed

sealed class ChequeViewAction {
    /** Ask the bank where the chequebook request trackID of deposit stands. */
    data class CheckRequestStatus(val deposit: String, val trackID: String) : ChequeViewAction()

    /** Request again the chequebook of deposit whose earlier request the bank left undecided. */
    data class ConfirmReservedChequebook(val deposit: String, val sheetCount: Int) : ChequeViewAction()
}
