package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody
import kotlinx.coroutines.launch
import java.security.Signature

/**
 * Issues a Chakad cheque in two steps: the signed "tbs" call gives the data the bank must sign and
 * its signature metadata, and the second call sends the cheque with that metadata to issue it.
 */
class ChequeIssuingConfirmViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, ChakadIntent>(ViewState.Idle) {

    /** Whether the user has confirmed the issued cheque and moved on. */
    private var confirmed = false

    fun setConfirmed(confirmed: Boolean) {
        this.confirmed = confirmed
    }

    fun submit(intent: ChakadIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: ChakadIntent) {
        when (intent) {
            is ChakadIntent.IssueCheque -> issue(intent.nid, intent.deposit, intent.body, intent.signature)
            else -> Unit
        }
    }

    private fun issue(nid: String, deposit: String, body: ChakadIssueChequeRequestBody, signature: Signature) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val first = safeApiCall { api.chakadIssueTbsCheque(nid, deposit, body, signature) }) {
                is RequestResult.Success -> {
                    val tbs = first.data
                    body.cmsMetaData = tbs?.cmsMetaData
                    body.requestDateTime = tbs?.requestDateTime
                    when (val second = safeApiCall { api.issueChakadCheque(nid, deposit, body) }) {
                        is RequestResult.Success -> {
                            updateState(ViewState.Idle)
                            sendEvent(ChakadViewEvent.IssueChequeSuccess)
                        }
                        is RequestResult.Error -> fail(second.error?.message)
                    }
                }
                is RequestResult.Error -> fail(first.error?.message)
            }
        }
    }

    private fun fail(message: String?) {
        updateState(ViewState.Idle)
        sendEvent(ViewEvent.Error(message))
    }
}
