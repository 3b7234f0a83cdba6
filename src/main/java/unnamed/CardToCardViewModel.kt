package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards.CardsModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The user's cards: loaded when the screen first opens and again on each GetCardsAction (a pull
 * to refresh, a return to the screen). Each load gives Loading, then HideLoading and Success with
 * the cards, or HideLoading and an Error event. Every state and event is delivered once, in order.
 */
class CardToCardViewModel(private val dataSource: RemoteDataSource) : ViewModel() {

    private val states = Channel<ViewState>(Channel.BUFFERED)

    private val events = Channel<ViewEvent>(Channel.BUFFERED)

    init {
        getCards()
    }

    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { states.receiveAsFlow().collect { onState(it) } }
                events.receiveAsFlow().collect { onEvent(it) }
            }
        }
    }

    fun sendAction(action: CardToCardAction) {
        if (action is CardToCardAction.GetCardsAction) getCards()
    }

    private fun getCards() {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            dataSource.getFavorites().collect { result ->
                states.send(ViewState.HideLoading)
                when (result) {
                    is RequestResult.Success<*> -> states.send(ViewState.Success(result.data as CardsModel?))
                    is RequestResult.Error -> events.send(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
                }
            }
        }
    }
}
