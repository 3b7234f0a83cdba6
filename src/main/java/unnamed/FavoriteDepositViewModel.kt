/*
 * Three separate state flows answer three operations, so the list, the delete and the save can
 * each be watched on their own. The list reloads only through the collector started in init, which
 * runs loadFavorites for each RefreshRequest emitted on refreshDeposits. Because collect handles
 * one event at a time, a refresh waits until the previous load finishes. Every request sends the
 * stored national id, or an empty string when none is stored.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.Favorite
import ir.dradevo.kilid.model.body.CreateFavoriteBody
import ir.dradevo.kilid.presentation.ui.fragment.FavoriteDepositEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The user's favourite deposits on the bank server: the list (favoritesState, reloaded on each
 * RefreshRequest sent to refreshDeposits), deleting one (search, answered in depositState) and
 * saving one (save, answered in saveState).
 */
class FavoriteDepositViewModel(private val api: ApiService) : ViewModel() {

    /**
     * With one buffer slot, an event emitted while a load is running is held rather than
     * suspending the sender; further emits wait for room.
     */
    val refreshDeposits = MutableSharedFlow<FavoriteDepositEvent>(extraBufferCapacity = 1)

    private val favorites = MutableStateFlow<ViewState>(ViewState.Idle)
    private val deposit = MutableStateFlow<ViewState>(ViewState.Idle)
    private val saved = MutableStateFlow<ViewState>(ViewState.Idle)

    private val nid: String get() = UserInfo.nationalId.orEmpty()

    init {
        viewModelScope.launch {
            refreshDeposits.collect { event ->
                when (event) {
                    FavoriteDepositEvent.RefreshRequest -> loadFavorites()
                }
            }
        }
    }

    fun favoritesState(): StateFlow<ViewState> = favorites.asStateFlow()

    fun depositState(): StateFlow<ViewState> = deposit.asStateFlow()

    fun saveState(): StateFlow<ViewState> = saved.asStateFlow()

    private suspend fun loadFavorites() {
        // Loading is set first, so observers see it before the answer replaces it.
        favorites.value = ViewState.Loading
        favorites.value = when (val result = safeApiCall { api.getFavorites(nid) }) {
            is RequestResult.Success -> ViewState.Success(result.data)
            is RequestResult.Error -> ViewState.Error(result.error?.message)
        }
    }

    /**
     * Deletes the favourite with this deposit number.
     */
    suspend fun search(number: String) {
        deposit.value = ViewState.Loading
        deposit.value = execute { api.deleteFavoriteByNumber(nid, number) }
    }

    /**
     * Adds a favourite, or renames the one being edited (found by its number).
     */
    fun save(editing: Favorite?, number: String, title: String?) {
        viewModelScope.launch {
            saved.value = ViewState.Loading
            val body = CreateFavoriteBody(number, title)
            // A new favourite answers Success carrying the number that was saved, while an edit
            // answers Success carrying whatever the patch call returned.
            saved.value = if (editing == null) {
                when (val result = safeApiCall { api.createFavorite(nid, body) }) {
                    is RequestResult.Success -> ViewState.Success(number)
                    is RequestResult.Error -> ViewState.Error(result.error?.message)
                }
            } else {
                // The editing favourite only chooses this branch; the patch sends the same number
                // and title body that a create would.
                execute { api.patchFavorite(nid, body) }
            }
        }
    }

    /**
     * Runs the blocking Retrofit execute on the IO dispatcher. Its outcome becomes a ViewState:
     * the response data on success, otherwise the error's message.
     */
    private suspend fun <T> execute(call: () -> Call<T>): ViewState = withContext(Dispatchers.IO) {
        when (val result = safeApiCall { call().execute() }) {
            is RequestResult.Success -> ViewState.Success(result.data)
            is RequestResult.Error -> ViewState.Error(result.error?.message)
        }
    }
}
