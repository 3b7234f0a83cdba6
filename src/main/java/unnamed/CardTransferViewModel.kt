package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferBody
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The confirm step of card-to-card: asks for the dynamic password (an OTP for the source card) and
 * sends the transfer. Each request gives Loading, then Idle and Success with the answer
 * (CardOtpResponse or CardTransferModel), or Idle and an Error event. Every state and event is
 * delivered once, in order.
 */
class CardTransferViewModel(
    private val gateway: CardTransferGateway,
    private val dataSource: RemoteDataSource
) : ViewModel() {

    private val states = Channel<ViewState>(Channel.BUFFERED)

    private val events = Channel<ViewEvent>(Channel.BUFFERED)

    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { states.receiveAsFlow().collect { onState(it) } }
                events.receiveAsFlow().collect { onEvent(it) }
            }
        }
    }

    fun send(action: CardToCardAction) {
        when (action) {
            is CardToCardAction.GetCardOtpAction -> requestOtp(action.body)
            is CardToCardAction.CardTransferAction -> transfer(action.body)
            else -> Unit
        }
    }

    private fun requestOtp(body: CardOtpRequest) {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            deliver(dataSource.requestOtp(body))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun transfer(body: CardTransferBody) {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            deliver(gateway.transfer(body) as Flow<Any?>)
        }
    }

    private suspend fun deliver(answer: Flow<Any?>) {
        answer.collect { result ->
            states.send(ViewState.Idle)
            when (result) {
                is RequestResult.Success<*> -> states.send(ViewState.Success(result.data))
                is RequestResult.Error -> events.send(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
            }
        }
    }
}
