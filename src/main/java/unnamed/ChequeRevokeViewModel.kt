package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.ChakadRevokeBody
import java.security.Signature
import kotlinx.coroutines.launch

/**
 * The drawer revokes a Chakad cheque in two calls: the signed "?tbs" call gives the data the bank
 * has the drawer sign, the plain call then revokes the cheque.
 */
class ChequeRevokeViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, ChakadAction>(ViewState.Idle) {

    fun dispatch(action: ChakadAction) = onViewIntent(action)

    override fun onViewIntent(intent: ChakadAction) {
        when (intent) {
            is ChakadAction.Revoke -> revoke(intent.nid, intent.body, intent.signature)
            else -> Unit
        }
    }

    private fun revoke(nid: String, body: ChakadRevokeBody, signature: Signature?) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // a prompt without a crypto object gives no signature: the device key signs, as on the issue screen
            when (val ticket = safeApiCall { api.revokeChakadChequeTbs(nid, body, signature ?: KeyStoreHelper.newSignature()) }) {
                is RequestResult.Error -> fail(ticket.error?.message)
                is RequestResult.Success -> when (val done = safeApiCall { api.revokeChakadCheque(nid, body) }) {
                    is RequestResult.Success -> {
                        updateState(ViewState.Done)
                        sendEvent(ChakadEvent.RevokeSucceeded)
                    }
                    is RequestResult.Error -> fail(done.error?.message)
                }
            }
        }
    }

    private fun fail(message: String?) {
        updateState(ViewState.Idle)
        sendEvent(ViewEvent.Error(message, R.string.retrofit_server_not_found))
    }
}
