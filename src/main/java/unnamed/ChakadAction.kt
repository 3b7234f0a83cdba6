package unnamed

import ir.dradevo.kilid.common.domain.model.ChakadRevokeBody
import java.security.Signature

/**
 * What the Chakad cheque action screens ask: a one-time code for a cheque, a signed transfer or
 * return of a cheque, the drawer's signed revoke.
 */
sealed class ChakadAction {
    /** A one-time code for the cheque sayyadId; the code then confirms the transfer. */
    data class RequestOtp(val sayyadId: String, val body: ChakadOtpBody, val signature: Signature?) : ChakadAction()

    /** The transfer (or return) of a cheque, signed by the holder. */
    data class SubmitSignature(val requestBody: PichakTransferBody, val signature: Signature?) : ChakadAction()

    /** The drawer revokes the cheque; the bank first gives the data to sign, then revokes. */
    data class Revoke(val nid: String, val body: ChakadRevokeBody, val signature: Signature?) : ChakadAction()
}
