package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.launch

/**
 * The sheets of a digital chequebook: reads them (ChequeSheetsResponse), and asks whether a sheet
 * was already issued before it is issued (ChakadIssueInquiryResponse); both come as Data. It also
 * keeps whether the list of issued sheets was open, for the screen's return.
 */
class ChequeIssueInquiryViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, ChequeInquiryAction>(ViewState.Idle) {

    private var detailsExpanded = false

    fun isDetailsExpanded(): Boolean = detailsExpanded

    fun setDetailsExpanded(expanded: Boolean) {
        detailsExpanded = expanded
    }

    fun dispatch(action: ChequeInquiryAction) = onViewIntent(action)

    override fun onViewIntent(intent: ChequeInquiryAction) {
        when (intent) {
            is ChequeInquiryAction.Inquire -> load { api.getChequeSheets(intent.nid, intent.chequeBookId) }
            is ChequeInquiryAction.Issue ->
                load { api.inquiryIssueChakadCheque(intent.nid, intent.sayadId, intent.cif ?: UserInfo.cif.orEmpty()) }
        }
    }

    private fun <T> load(call: suspend () -> retrofit2.Response<T>) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall(call)) {
                is RequestResult.Success -> updateState(ViewState.Data(result.data))
                is RequestResult.Error -> {
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }
}
