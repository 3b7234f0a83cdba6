/*
 * Turns a ChequeIntent into one accept call on the API and reports the result through
 * BaseViewModel. The state goes to Loading, then to Loaded with a ChequeEvent.Confirmed event on
 * success. On failure it goes back to Idle with an error event.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody
import kotlinx.coroutines.launch

/**
 * The receiver of a Chakad cheque accepts or rejects it (signed by the user's pattern first).
 */
class ConfirmChequeViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, ChequeIntent>(ViewState.Idle) {

    fun sendIntent(intent: ChequeIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: ChequeIntent) {
        when (intent) {
            is ChequeIntent.Confirm -> confirm(intent.nid, intent.body)
        }
    }

    private fun confirm(nid: String, body: PichakChequeConfirmBody) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.acceptPichakCheque(nid, body) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.Loaded())
                    sendEvent(ChequeEvent.Confirmed)
                }
                is RequestResult.Error -> {
                    // Failure restores Idle, the starting state. The event carries the server's
                    // message, which may be null, beside a fallback string id.
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
                }
            }
        }
    }
}
