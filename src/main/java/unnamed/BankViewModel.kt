package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.FavoritesModel
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites.DeleteBody
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The favorite destination cards: loaded when the screen opens and on GetCardFavoritesAction
 * (Loading, then HideLoading and Success with the list), and deleted one at a time (a Success event
 * once the server removed it). A refusal gives HideLoading and an Error event.
 */
class BankViewModel(private val dataSource: RemoteDataSource) : ViewModel() {

    private val states = Channel<ViewState>(Channel.BUFFERED)

    private val events = Channel<ViewEvent>(Channel.BUFFERED)

    init {
        getFavorites()
    }

    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { states.receiveAsFlow().collect { onState(it) } }
                events.receiveAsFlow().collect { onEvent(it) }
            }
        }
    }

    fun dispatch(action: CardToCardAction) {
        when (action) {
            is CardToCardAction.GetCardFavoritesAction -> getFavorites()
            is CardToCardAction.DeleteCardFavoritesAction -> deleteFavorite(action.body)
            else -> Unit
        }
    }

    /**
     * The logo of the bank with this code, as a drawable resource.
     */
    fun getBankLogo(bankCode: String): Int = BankLogoResolver.getLogo(bankCode)

    private fun getFavorites() {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            dataSource.getSettings().collect { result ->
                states.send(ViewState.HideLoading)
                when (result) {
                    is RequestResult.Success<*> -> states.send(ViewState.Success(result.data as FavoritesModel?))
                    is RequestResult.Error -> events.send(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
                }
            }
        }
    }

    private fun deleteFavorite(body: DeleteBody) {
        viewModelScope.launch {
            states.send(ViewState.Loading)
            dataSource.deleteCard(body).collect { result ->
                states.send(ViewState.HideLoading)
                when (result) {
                    is RequestResult.Success<*> -> events.send(ViewEvent.Success())
                    is RequestResult.Error -> events.send(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
                }
            }
        }
    }
}
