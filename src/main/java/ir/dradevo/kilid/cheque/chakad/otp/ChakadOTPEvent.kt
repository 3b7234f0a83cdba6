package ir.dradevo.kilid.cheque.chakad.otp

import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPModel
import unnamed.ViewEvent

/**
 * The answers to the code sheet: a new code was sent (ShowError carries it, so the sheet restarts
 * its timer from the new lifetime), or the transfer went through.
 */
sealed class ChakadOTPEvent : ViewEvent() {
    data class ShowError(val response: ChakadOTPModel) : ChakadOTPEvent()
    object TransferSuccess : ChakadOTPEvent()
}
