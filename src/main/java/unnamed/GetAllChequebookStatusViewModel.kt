/*
 * Drives the chequebook-request screen through state updates and one-shot events. Construction
 * starts a list load. onAction forwards a view action to onViewIntent, which either asks about one
 * request or submits a request again for a deposit and sheet count. Each call sets Loading first;
 * a list load ends in Data or Error, while the other two calls end in Idle plus an event or in a
 * fresh list load. Every API call carries the user's national id.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChequebookStatus
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import kotlinx.coroutines.launch

/**
 * The user's chequebook requests and their status: the list is read when the screen opens and
 * again after a request changed; a request can be asked about, or sent again when the bank left it
 * undecided (reserved).
 */
class GetAllChequebookStatusViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, ChequeViewAction>(ViewState.Idle) {

    private var selectedPosition: Int = -1
    private var selectedItem: RequestedChequebooksResponse.RequestedChequebooksItem? = null

    /**
     * Runs at construction, so the state moves to Loading without any action from the view.
     */
    init {
        loadList()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setSelectedItem(item: RequestedChequebooksResponse.RequestedChequebooksItem) {
        selectedItem = item
    }

    fun onAction(action: ChequeViewAction) = onViewIntent(action)

    override fun onViewIntent(intent: ChequeViewAction) {
        when (intent) {
            is ChequeViewAction.CheckRequestStatus -> checkStatus(intent.deposit, intent.trackID)
            is ChequeViewAction.ConfirmReservedChequebook -> requestAgain(intent.deposit, intent.sheetCount)
        }
    }

    /**
     * A missing national id is sent as an empty string rather than stopping the call.
     */
    private fun nid() = UserInfo.nationalId.orEmpty()

    private fun loadList() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // A successful call with no body still yields Data, holding a default-constructed
            // RequestedChequebooksResponse.
            when (val result = safeApiCall { api.getRequestedChequebooks(nid()) }) {
                is RequestResult.Success -> updateState(ViewState.Data(result.data ?: RequestedChequebooksResponse()))
                is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
            }
        }
    }

    private fun checkStatus(deposit: String, trackID: String) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // An empty trackID is sent as null rather than as an empty string.
            val result = safeApiCall { api.inquireChequebookRequest(nid(), deposit, trackID.ifEmpty { null }) }
            when (result) {
                is RequestResult.Success -> when (result.data?.status) {
                    ChequebookStatus.APPLIED -> {
                        updateState(ViewState.Idle)
                        // The server's trackID is preferred; the one the view passed is used only
                        // when the answer has none.
                        sendEvent(GetAllChequeStatusViewEvent.ShowStatusDialog(result.data.trackID ?: trackID))
                    }
                    // A missing status is handled like RESERVED, so the user is offered a retry.
                    ChequebookStatus.RESERVED, null -> {
                        updateState(ViewState.Idle)
                        sendEvent(GetAllChequeStatusViewEvent.ShowRetryDialog)
                    }
                    // Decided (issued or rejected): the list shows the new status.
                    else -> loadList()
                }
                is RequestResult.Error -> {
                    // An error here returns the screen to Idle with its current content, rather
                    // than to the ViewState.Error that loadList uses.
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }

    private fun requestAgain(deposit: String, sheetCount: Int) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.requestChequebook(nid(), deposit, sheetCount) }) {
                is RequestResult.Success -> {
                    // The status dialog appears only when the answer carries a trackID. The list
                    // is reloaded either way, and that reload sets Loading again until the new
                    // list arrives.
                    result.data?.trackID?.let { sendEvent(GetAllChequeStatusViewEvent.ShowStatusDialog(it)) }
                    loadList()
                }
                is RequestResult.Error -> {
                    // A failed resend leaves the list as it was: the screen goes to Idle and only
                    // an error event is sent.
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }
}
