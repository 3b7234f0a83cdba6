package ir.dradevo.kilid.cheque.chakad.otp

import java.security.Signature
import unnamed.ChakadOtpBody
import unnamed.PichakTransferBody

/** What the Chakad code sheet asks: send the transfer with the entered code, or a new code. */
sealed class ChakadOTPIntent {
    data class VerifyOtp(val body: PichakTransferBody, val signature: Signature?) : ChakadOTPIntent()
    data class ResendOtp(val sayyadId: String, val body: ChakadOtpBody, val signature: Signature?) : ChakadOTPIntent()
}
