package ir.dradevo.kilid.common.domain.model

import unnamed.StringIds

/**
 * The receiver's answer to a cheque: statusCode is what the bank takes in "accept", descId the
 * word shown in the result message.
 */
enum class ChequeConfirmStatus(val statusCode: Int, val descId: Int) {
    ACCEPT_CHEQUE(1, StringIds.cheque_confirmed),
    REJECT_CHEQUE(0, StringIds.cheque_rejected)
}
