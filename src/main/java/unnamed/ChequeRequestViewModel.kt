/*
 * Turns a RequestChequebook intent into one request call. State is Loading while the call runs and
 * Idle afterwards. Success sends ChequeRequestSent, and failure sends an Error event with the
 * server message.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.launch

/**
 * Sends the confirmed chequebook request to the bank.
 */
class ChequeRequestViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, ChequeIntent>(ViewState.Idle) {

    /**
     * Public entry point that only forwards to onViewIntent.
     */
    fun process(intent: ChequeIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: ChequeIntent) {
        // Only RequestChequebook is handled; every other intent does nothing.
        when (intent) {
            is ChequeIntent.RequestChequebook -> request(intent.deposit, intent.sheetCount)
            else -> Unit
        }
    }

    private fun request(deposit: String, sheetCount: Int) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // An absent national id is sent as an empty string instead of stopping the call.
            when (val result = safeApiCall { api.requestChequebook(UserInfo.nationalId.orEmpty(), deposit, sheetCount) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.Idle)
                    sendEvent(ChequeViewEvent.ChequeRequestSent)
                }
                is RequestResult.Error -> {
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }
}
