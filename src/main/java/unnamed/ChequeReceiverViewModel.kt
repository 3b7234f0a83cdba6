package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChequeReceiverMultiStackHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The receivers of the cheque being registered, shared (activity-scoped) by the register screen
 * and the receiver screen, and the look-up of a receiver's name by national id. A found customer
 * comes as CustomerFetched; a failed look-up as an Error followed by ResetFields.
 */
class ChequeReceiverViewModel(private val api: ApiService) : ViewModel() {

    val receivers: MutableList<ChequeReceiverMultiStackHolder> = ArrayList()

    private val state = MutableStateFlow<ViewState>(ViewState.Idle)

    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)

    /**
     * onState may be null when the screen reads only events.
     */
    fun observeEvents(owner: LifecycleOwner, onState: ((ViewState) -> Unit)?, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (onState != null) launch { state.collect { onState(it) } }
                events.collect { onEvent(it) }
            }
        }
    }

    fun dispatch(action: ChequeAction) {
        when (action) {
            is ChequeAction.FetchCustomer -> fetchCustomer(action.nid, action.sayyadId)
        }
    }

    private fun fetchCustomer(nid: String, sayyadId: String) {
        viewModelScope.launch {
            state.value = ViewState.Loading
            val result = safeApiCall { api.getCustomerName(UserInfo.nationalId ?: "", nid.fa2en(), sayyadId) }
            state.value = ViewState.Idle
            when (result) {
                is RequestResult.Success -> events.emit(ChequeViewEvent.CustomerFetched(result.data))
                is RequestResult.Error -> {
                    events.emit(ViewEvent.Error(message = result.error?.message))
                    events.emit(ChequeViewEvent.ResetFields)
                }
            }
        }
    }
}
