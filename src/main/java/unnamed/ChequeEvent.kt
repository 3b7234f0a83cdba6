package unnamed

/** The bank took the receiver's answer to the cheque. */
sealed class ChequeEvent : ViewEvent() {
    object Confirmed : ChequeEvent()
}
