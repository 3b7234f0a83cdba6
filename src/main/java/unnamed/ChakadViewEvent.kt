package unnamed

/**
 * One-off answers of the Chakad view models: the user's status was read (Refresh), the
 * certificate is ready to show, a cheque was issued.
 */
sealed class ChakadViewEvent : ViewEvent() {
    object Refresh : ChakadViewEvent()
    data class CertificateReady(val info: Any?) : ChakadViewEvent()
    object IssueChequeSuccess : ChakadViewEvent()
}
