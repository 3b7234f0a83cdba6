package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.launch

/**
 * The chequebook list of the issuing screen: the user's requested chequebooks, read once when
 * the screen opens.
 */
class ChequeBookListViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, Unit>(ViewState.Idle) {

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.getRequestedChequebooks(UserInfo.nationalId.orEmpty()) }) {
                is RequestResult.Success -> updateState(ViewState.Success(result.data))
                is RequestResult.Error -> {
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }
}
