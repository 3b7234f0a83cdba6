package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoBody
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Looks up the destination of a card-to-card transfer (its owner and bank) and the amount limits
 * of the source card: ShowLoading, then HideLoading and Success with the answer, or HideLoading
 * and an Error event. Every state and event is delivered once, in order.
 */
class CardInfoViewModel(private val dataSource: RemoteDataSource) : ViewModel() {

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

    fun sendAction(action: CardInfoAction) {
        when (action) {
            is CardInfoAction.GetCardInfo -> getCardInfo(action.body)
        }
    }

    /**
     * The logo of the bank with this code, as a drawable resource.
     */
    fun getBankIndex(bankCode: String): Int = BankLogoResolver.getLogo(bankCode)

    private fun getCardInfo(body: CardInfoBody) {
        viewModelScope.launch {
            states.send(ViewState.ShowLoading)
            dataSource.getCardInfo(body).collect { result ->
                states.send(ViewState.HideLoading)
                when (result) {
                    is RequestResult.Success<*> -> states.send(ViewState.Success(result.data as CardInfoModel?))
                    is RequestResult.Error -> events.send(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
                }
            }
        }
    }
}
