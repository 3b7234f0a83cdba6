package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.app.BaseApplication
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Looks a bill up at the bank for the add-bill sheet. The sheet sends its actions to actions() and
 * reads the outcome from state(): Success with the bank's BillInfoModel, Error with the bank's
 * refusal, Failure when the bank could not be reached. Each state is delivered once, and a state
 * given while the sheet is stopped waits for it.
 */
class AddBillViewModel(private val api: ApiService) : ViewModel() {

    private val actions = MutableSharedFlow<AddBillAction>()

    private val states = Channel<ViewState>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            actions.collect { action ->
                when (action) {
                    is AddBillAction.Inquiry -> inquire(action.billId, action.payId)
                }
            }
        }
    }

    fun actions(): MutableSharedFlow<AddBillAction> = actions

    fun state(): Flow<ViewState> = states.receiveAsFlow()

    private fun inquire(billId: String, payId: String) {
        viewModelScope.launch {
            val result = safeApiCall { api.getBillInfo(UserInfo.nationalId.orEmpty(), billId, payId) }
            states.send(
                when (result) {
                    is RequestResult.Success -> ViewState.Success(result.data)
                    is RequestResult.Error ->
                        if (result.error == null || result.error.code == 0) ViewState.Failure(result.error?.message ?: connectionError())
                        else ViewState.Error(result.error.message, connectionError())
                }
            )
        }
    }

    private fun connectionError(): String = BaseApplication.getContext().getString(R.string.connection_error)
}
