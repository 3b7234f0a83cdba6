package ir.dradevo.kilid.cheque.chakad.digitalcert.generate

import unnamed.ViewEvent

sealed class GenerateDigitalSignEvent : ViewEvent() {
    /** A message to show; with closeScreen the screen closes once it is read. */
    data class Message(val message: String?, val closeScreen: Boolean? = null) : GenerateDigitalSignEvent()

    /** The certificate was issued: show it (data is its DigitalCertificateInfo). */
    data class Navigate(val data: Any?) : GenerateDigitalSignEvent()
}
