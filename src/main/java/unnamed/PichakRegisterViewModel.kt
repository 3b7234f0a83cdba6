/*
 * Loads the user's cheque-registration roles as soon as the view model is created and keeps the
 * outcome in a state flow; errors go out once through an event flow. The chosen account is stored
 * separately.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PichakAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The register screen of a corporate user: the deposits he may register cheques on (from his
 * roles, loaded when the screen opens, as Success(GetRolesResponse)) and the one he chose.
 */
class PichakRegisterViewModel(private val api: ApiService) : ViewModel() {

    private val state = MutableStateFlow<ViewState>(ViewState.Idle)

    /**
     * The buffer lets emit return without suspending while collectors lag, up to 16 events; with
     * no collector at all, events are dropped, since nothing is replayed.
     */
    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)

    private var accountNumber: String? = null

    init {
        loadRoles()
    }

    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            // Collection runs only while the owner is at least STARTED and restarts on each
            // return, so the latest state is delivered again on resume.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { state.collect { onState(it) } }
                events.collect { onEvent(it) }
            }
        }
    }

    fun selectedAccountNumber(): String? = accountNumber

    fun selectAccount(number: String?) {
        accountNumber = number
    }

    private fun loadRoles() {
        viewModelScope.launch {
            state.value = ViewState.Loading
            when (val result = safeApiCall {
                api.getRoles(UserInfo.nationalId ?: "", PichakAction.REGISTER_CHEQUE.role)
            }) {
                is RequestResult.Success -> state.value = ViewState.Success(result.data)
                is RequestResult.Error -> {
                    // Idle rather than Loading, so the screen stops waiting; the message, possibly
                    // null, goes out as a one-off event.
                    state.value = ViewState.Idle
                    events.emit(ViewEvent.Error(message = result.error?.message))
                }
            }
        }
    }
}
