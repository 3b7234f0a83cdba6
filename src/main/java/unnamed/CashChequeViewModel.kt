package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.ChakadEnCashBody
import kotlinx.coroutines.launch

/**
 * The cash screen of a received Chakad cheque: lists the user's accounts (the money goes to the
 * chosen one) and sends the cash request (the bank locks the cheque for cashing) or its undo.
 * The chosen account is kept here so it outlives the screen's view.
 */
class CashChequeViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, CashChequeIntent>(ViewState.Idle) {

    var accountNumber: String? = null
    var accountType: String? = null

    /** The accounts the money may go to; empty until Load answers. */
    val accounts: ArrayList<AccountSelectionDeposit> = arrayListOf()

    fun dispatch(intent: CashChequeIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: CashChequeIntent) {
        when (intent) {
            CashChequeIntent.Load -> loadAccounts()
            is CashChequeIntent.Submit -> submit(intent.body, intent.cashType)
        }
    }

    private fun nid() = UserInfo.nationalId.orEmpty()

    private fun loadAccounts() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.getDeposits(nid()) }) {
                is RequestResult.Success -> {
                    accounts.clear()
                    result.data.orEmpty().forEach {
                        accounts.add(AccountSelectionDeposit(number = it.accountNo, name = it.alias, type = it.type?.name))
                    }
                    updateState(ViewState.Done)
                }
                is RequestResult.Error -> fail(result.error?.message)
            }
        }
    }

    private fun submit(body: ChakadEnCashBody, cashType: ChakadCashType) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            val result = when (cashType) {
                ChakadCashType.UndoCash -> safeApiCall { api.unlockPichakCheque(nid(), body) }
                else -> safeApiCall { api.lockPichakCheque(nid(), body) }
            }
            when (result) {
                is RequestResult.Success -> {
                    updateState(ViewState.Done)
                    sendEvent(CashChequeEvent.Success(result.data))
                }
                is RequestResult.Error -> fail(result.error?.message)
            }
        }
    }

    private fun fail(message: String?) {
        updateState(ViewState.Idle)
        sendEvent(ViewEvent.Error(message, R.string.retrofit_server_not_found))
    }
}
