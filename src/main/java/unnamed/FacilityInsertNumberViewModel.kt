package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Looks a loan up by its facility number. The screen hears Loading, then Done, and Loaded with the
 * loan when the bank found it, or an Error event with the bank's refusal. States and events are
 * each delivered once, so a screen shown again does not navigate again.
 */
class FacilityInsertNumberViewModel(private val api: ApiService) : ViewModel() {

    private val states = Channel<ViewState>(Channel.BUFFERED)

    private val events = Channel<ViewEvent>(Channel.BUFFERED)

    fun observe(owner: LifecycleOwner, onStateEmitted: (ViewState) -> Unit, onEventEmitted: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { states.receiveAsFlow().collect { onStateEmitted(it) } }
                events.receiveAsFlow().collect { onEventEmitted(it) }
            }
        }
    }

    fun dispatch(event: FacilityUserEvent) {
        when (event) {
            is FacilityUserEvent.Submit -> load(event.number)
        }
    }

    private fun load(number: String) {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            val result = safeApiCall { api.getLoan(UserInfo.nationalId.orEmpty(), number) }
            states.send(ViewState.Done)
            when (result) {
                is RequestResult.Success -> states.send(FacilityViewState.Loaded(result.data))
                is RequestResult.Error -> events.send(ViewEvent.Error(result.error?.message, R.string.connection_error))
            }
        }
    }
}
