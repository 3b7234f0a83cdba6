/*
 * Loads the closing-validation data for a deposit account and turns it into view state and one-off
 * events. A CloseDeposit intent launches a coroutine in viewModelScope that sets Loading, then
 * collects the use case flow through an inner collector. Each emitted result switches the state to
 * Content and sends either a Success event pairing the data with the account's presentation model,
 * or an error event.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.DepositInfoEvent
import unnamed.DepositInfoPresentation
import unnamed.DepositInfoState
import unnamed.DepositInfoUseCase
import unnamed.RequestResult
import unnamed.UiIntent
import unnamed.toErrorEvent

private typealias ViewState = DepositInfoState
private typealias ViewIntent = UiIntent
private typealias ViewEvent = unnamed.ViewEvent

class DepositInfoViewModel(private val useCase: DepositInfoUseCase) :
    BaseViewModel<ViewState, ViewEvent, ViewIntent>(DepositInfoState.Empty()) {

    /**
     * Only CloseDeposit is handled; any other intent falls through the when and does nothing.
     */
    override fun onViewIntent(intent: ViewIntent) {
        when(intent) {
            is DepositInfoIntent.CloseDeposit -> fetchDepositInfo(intent.account)
        }
    }

    private fun fetchDepositInfo(account: Account) {
        viewModelScope.launch {
            updateState(DepositInfoState.Loading)
            useCase.getDepositInfo(account.accountNo).collect(DepositInfoCollector(account))
        }
    }

    /**
     * Inner so it can call the enclosing view model's updateState and sendEvent; it keeps the
     * account so the Success event can carry its presentation form.
     */
    inner class DepositInfoCollector(
        private val account: Account
    ) : FlowCollector<RequestResult<CloseDepositValidationModel>> {
        override suspend fun emit(value: RequestResult<CloseDepositValidationModel>) {
            updateState(DepositInfoState.Content)
            if (value is RequestResult.Success) {
                sendEvent(
                    DepositInfoEvent.Success(
                        DepositInfoPresentation(
                            value.data,
                            account.mapToPresentationModel(AccountPresentation.TypeShow.ACCOUNT_DEPOSIT_TYPE)
                        )
                    )
                )
            } else {
                sendEvent(toErrorEvent(value))
            }
        }
    }
}
