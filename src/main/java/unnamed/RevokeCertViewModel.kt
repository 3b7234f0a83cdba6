package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Revokes the user's digital certificate. Once revoked, the session no longer holds a valid
 * certificate, so cheques can't be signed until a new one is issued.
 */
class RevokeCertViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, RevokeCertIntent>(ViewState.Idle) {

    fun sendIntent(intent: RevokeCertIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: RevokeCertIntent) {
        when (intent) {
            is RevokeCertIntent.Revoke -> revoke(intent)
        }
    }

    private fun revoke(intent: RevokeCertIntent.Revoke) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.revokeDigitalCertificate(intent.nid, intent.body, "false") }) {
                is RequestResult.Success -> {
                    ChakadSession.hasValidCertificate = false
                    ChakadSession.certificate = ""
                    updateState(ViewState.Done)
                    sendEvent(RevokeCertEvent.Revoked(result.data))
                }
                is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
            }
        }
    }
}
