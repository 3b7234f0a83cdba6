/*
 * Runs a loan lookup in viewModelScope and hands the outcome to the screen through two buffered
 * channels: states (Loading, Success, HideLoading) and one-off events (Error). The screen calls
 * observe once with its lifecycle owner, then sends Load intents. Items sent while the screen is
 * stopped wait in the channels until it starts again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.app.BaseApplication
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Loads a loan for the loan inquiry screen: Loading, then Success with the loan, or HideLoading and
 * an Error event with the bank's refusal. Each state and event is delivered once.
 */
class LoanInquiryViewModel(private val api: ApiService) : ViewModel() {

    private val states = Channel<ViewState>(Channel.BUFFERED)

    private val events = Channel<ViewEvent>(Channel.BUFFERED)

    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // States are collected in a child coroutine so the events collection below runs
                // alongside it. A single sequential collect would never return and would never
                // reach events.
                launch { states.receiveAsFlow().collect { onState(it) } }
                events.receiveAsFlow().collect { onEvent(it) }
            }
        }
    }

    fun send(intent: LoanInquiryIntent) {
        when (intent) {
            is LoanInquiryIntent.Load -> load(intent.number)
        }
    }

    private fun load(number: String) {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            // A null national id is sent as an empty string.
            when (val result = safeApiCall { api.getLoan(UserInfo.nationalId.orEmpty(), number) }) {
                is RequestResult.Success -> states.send(LoanInquiryViewState.Success(result.data))
                is RequestResult.Error -> {
                    // Only the error path sends HideLoading; on success the Success state itself
                    // follows Loading.
                    states.send(ViewState.HideLoading)
                    events.send(ViewEvent.Error(result.error?.message
                        ?: BaseApplication.getContext().getString(R.string.connection_error)))
                }
            }
        }
    }
}
