package unnamed

import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel

/**
 * What the server said about closing an account (its headers, the reasons to pick from and the
 * balance), beside the account as the closing screen shows it.
 */
typealias DepositInfoPresentation = Pair<CloseDepositValidationModel?, AccountPresentation>

/**
 * The one-off events of DepositInfoViewModel; its errors are plain ViewEvent.Error.
 */
sealed class DepositInfoEvent : ViewEvent() {

    data class Success(val data: DepositInfoPresentation) : DepositInfoEvent()

    data class UpdateAccounts(val accounts: ArrayList<Account>) : DepositInfoEvent()
}

/**
 * The error event for a request that did not succeed: the server's message, or the connection
 * error text when there is none.
 */
fun toErrorEvent(result: RequestResult<*>): ViewEvent.Error {
    val message = (result as? RequestResult.Error)?.error?.message
    return if (message.isNullOrBlank()) ViewEvent.Error(resId = StringIds.connection_error)
    else ViewEvent.Error(message = message)
}
