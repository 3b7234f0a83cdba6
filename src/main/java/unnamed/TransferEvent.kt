package unnamed

import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPResponseModel

/**
 * The answers of a cheque transfer or return: a code was sent (its lifetime and the masked mobile
 * in the model), or the request was registered.
 */
sealed class TransferEvent : ViewEvent() {
    class OtpRequired(private val response: ChakadOTPResponseModel) : TransferEvent() {
        fun model(): ChakadOTPResponseModel = response
    }

    object RequestRegistered : TransferEvent()
}
