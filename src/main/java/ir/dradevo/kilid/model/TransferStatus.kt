/*
 * Lists the two cheque transfer decisions, each with a string status code ("0" reject, "1" accept)
 * and a title string resource.
 */
package ir.dradevo.kilid.model

import androidx.annotation.StringRes

import unnamed.StringIds

enum class TransferStatus(val statusCode: String, @StringRes val statusTitleId: Int) {
    RejectTransfer(
        statusCode = "0",
        statusTitleId = StringIds.cheque_transfer_rejection_title,
    ),
    AcceptTransfer(
        statusCode = "1",
        statusTitleId = StringIds.cheque_transfer_confirm_title,
    )
}
