/*
 * Holds the inquiry screen's flows. Actions are queued on an unbounded channel and consumed in
 * viewModelScope from init onward by InquiryActionCollector, which writes results to stateChannel
 * and scan outcomes to eventChannel. The UI reads these through states and events. Both shared
 * flows have no replay, so anything emitted while nothing collects is lost.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.RequestResult
import unnamed.ViewState
import unnamed.ChequeUtils
import unnamed.SayyadInquiryUseCase

class SayyadInquiryViewModel(
    internal val chequeUtils: ChequeUtils,
    internal val sayyadInquiryUseCase: SayyadInquiryUseCase,
) : BaseViewModel<ViewState, ViewState, CardTransactionHistoryDirections>(ViewState.Initial()) {

    /**
     * UNLIMITED capacity means sending never suspends, and actions are handled one at a time, in
     * order.
     */
    val inquiryFlow = Channel<CardTransactionHistoryDirections>(Channel.UNLIMITED)

    val events: SharedFlow<ViewState> get() = eventChannel
    val states: SharedFlow<ViewState> get() = stateChannel

    internal val eventChannel = MutableSharedFlow<ViewState>()
    internal val stateChannel = MutableSharedFlow<ViewState>(0)

    var scannedCode: String? = null

    init {
        collectInquiries()
    }

    fun collectInquiries() {
        viewModelScope.launch {
            inquiryFlow.receiveAsFlow().collect(InquiryActionCollector(this@SayyadInquiryViewModel))
        }
    }

    /**
     * A failed inquiry as the screen shows it: the server's message, else the generic one.
     */
    fun toViewState(result: RequestResult<*>): ViewState = when (result) {
        is RequestResult.Error -> ViewState.Error(result.error?.message)
        is RequestResult.Success -> ViewState.Success(result.data)
    }
}
