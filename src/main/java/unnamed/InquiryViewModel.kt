package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import kotlinx.coroutines.launch

/**
 * Asks the bank about one Chakad cheque before an operation on it; the result (rows to list,
 * amount, holders) comes as CartableEvents.InquiryResult.
 */
class InquiryViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, InquiryAction>(ViewState.Idle) {

    fun observeEvents(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) =
        observe(owner, onState, onEvent)

    fun handleAction(action: InquiryAction) = onViewIntent(action)

    override fun onViewIntent(intent: InquiryAction) {
        when (intent) {
            is InquiryAction.TransferInquiry -> inquire(HOLDER, intent.body)
            is InquiryAction.ChequeInquiry -> inquire(CHEQUE, intent.body)
        }
    }

    private fun inquire(state: String, body: PichakChequeInquiryBody) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.inquirePichakCheque(UserInfo.nationalId.orEmpty(), state, body) }) {
                is RequestResult.Success -> {
                    val data = result.data
                    if (data == null) {
                        fail(null)
                    } else {
                        updateState(ViewState.Loaded(data))
                        sendEvent(CartableEvents.InquiryResult(data))
                    }
                }
                is RequestResult.Error -> fail(result.error?.message)
            }
        }
    }

    private fun fail(message: String?) {
        updateState(ViewState.Idle)
        sendEvent(ViewEvent.Error(message, R.string.retrofit_server_not_found))
    }

    private companion object {
        /** The holder's view of the cheque, which a transfer or return needs. */
        const val HOLDER = "holder"
        /** The cheque as its drawer or holder sees it. */
        const val CHEQUE = "cheque"
    }
}
