package unnamed

sealed class GetAllChequeStatusViewEvent : ViewEvent() {
    /** The bank still hasn't decided the request: try again later. */
    object ShowRetryDialog : GetAllChequeStatusViewEvent()

    /** The request trackID is under review. */
    data class ShowStatusDialog(val trackID: String) : GetAllChequeStatusViewEvent()
}
