/*
 * Drives the closing screens from ClosingAccountAction values. onAction hands each action to
 * onViewIntent, which either emits the destination accounts at once or starts a request through
 * DepositInfoUseCase. Every request first sets Loading; then, for each result the flow emits, it
 * sets ClosingAccountState.Ready and either passes the data on or sends ClosingAccountEvent.Error.
 * The AccountRepository list feeds accounts and destinationsFor, and a successful close rewrites
 * it without the closed account, so later reads no longer see that account.
 */
package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.CloseAccountBody
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import kotlinx.coroutines.launch
import unnamed.AccountRepository
import unnamed.BaseViewModel
import unnamed.DepositInfoUseCase
import unnamed.RequestResult
import unnamed.ViewEvent
import unnamed.ViewState

/**
 * Closing an account: picking it (ClosingAccountSelectionFragment, which validates it on the
 * server) and closing it (ClosingAccountFragment, which picks where the balance goes, the reason
 * and whether to keep the statement).
 */
class ClosingAccountViewModel(
    private val useCase: DepositInfoUseCase,
    private val accountRepository: AccountRepository
) : BaseViewModel<ViewState, ViewEvent, ClosingAccountAction>(ViewState.Idle) {

    /**
     * The user's accounts that the server allows to close.
     */
    val accounts: List<AccountPresentation>
        get() = accountRepository.getAccounts().filter { it.isClosable }.map { it.toPresentation() }

    /**
     * This is the screens' entry point, and it forwards the action unchanged.
     */
    fun onAction(action: ClosingAccountAction) = onViewIntent(action)

    /**
     * ConfirmClosing builds the destination list only once the server's validation arrives, so the
     * accounts and the details reach the screen in one state.
     */
    override fun onViewIntent(intent: ClosingAccountAction) {
        when (intent) {
            is ClosingAccountAction.PichakActionNavigator ->
                updateState(ClosingAccountState.Accounts(destinationsFor(intent.accountNo)))
            is ClosingAccountAction.ConfirmClosing -> validate(intent.accountNo) { details ->
                updateState(ClosingAccountState.AccountsWithDetails(destinationsFor(intent.accountNo), details))
            }
            is ClosingAccountAction.SubmitClosing -> close(intent)
        }
    }

    /**
     * Validates the picked account; the screen hears ValidationSuccess with the server's model.
     */
    fun confirmAccount(accountNo: String) = validate(accountNo) { details ->
        updateState(ViewState.Idle)
        // Here the model reaches the screen once, as an event after the state returns to Idle, not
        // as part of a state like ConfirmClosing's.
        sendEvent(ClosingAccountEvent.ValidationSuccess(details))
    }

    /**
     * Every account of the user but the one being closed.
     */
    private fun destinationsFor(accountNo: String): List<AccountPresentation> =
        accountRepository.getAccounts().filter { it.accountNo != accountNo }.map { it.toPresentation() }

    /**
     * onValid runs only for a Success whose data is non-null. A Success with null data goes to
     * sendError, as does any other result.
     */
    private fun validate(accountNo: String, onValid: (CloseDepositValidationModel) -> Unit) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            useCase.getDepositInfo(accountNo).collect { result ->
                updateState(ClosingAccountState.Ready)
                val details = (result as? RequestResult.Success)?.data
                if (details != null) onValid(details) else sendError(result)
            }
        }
    }

    private fun close(action: ClosingAccountAction.SubmitClosing) {
        // destination stays null when the screen passes none, as SubmitClosing describes for a
        // zero balance.
        val body = CloseAccountBody(action.accountNo, action.destination, action.reasonCode, action.keepStatement)
        viewModelScope.launch {
            updateState(ViewState.Loading)
            useCase.closeDeposit(body).collect { result ->
                updateState(ClosingAccountState.Ready)
                // Same rule as validate: only non-null Success data counts as a completed close.
                val response = (result as? RequestResult.Success)?.data
                // The repository is rewritten before Success is sent, so a screen reacting to the
                // event already reads the list without accountNo.
                if (response != null) {
                    // The closed account is gone from the list the screens read.
                    accountRepository.saveAccounts(ArrayList(accountRepository.getAccounts().filter { it.accountNo != action.accountNo }))
                    sendEvent(ViewEvent.Success(response))
                } else {
                    sendError(result)
                }
            }
        }
    }

    /**
     * retry is true only when the result is a RequestResult.Error whose error has timeout set. Any
     * other result, such as a Success with null data, gives a null message and retry false.
     */
    private fun sendError(result: RequestResult<*>) {
        val error = (result as? RequestResult.Error)?.error
        sendEvent(ClosingAccountEvent.Error(error?.message, error?.timeout == true))
    }

    /**
     * Every account built here, in accounts and in destinationsFor, uses the deposit-type
     * presentation.
     */
    private fun ir.dradevo.kilid.common.domain.model.Account.toPresentation() =
        mapToPresentationModel(AccountPresentation.TypeShow.ACCOUNT_DEPOSIT_TYPE)
}
