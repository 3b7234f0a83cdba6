package unnamed

import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody
import java.security.Signature

sealed class ChakadIntent {
    /** The balances of the given accounts of the customer nid. */
    data class GetBalance(val nid: String, val deposits: List<String>) : ChakadIntent()

    /** Issue a cheque from deposit, signed with the device key. */
    data class IssueCheque(
        val nid: String,
        val deposit: String,
        val body: ChakadIssueChequeRequestBody,
        val signature: Signature,
    ) : ChakadIntent()
}
