package ir.dradevo.kilid.presentation.ui.fragment

import ir.dradevo.kilid.common.domain.model.Account
import unnamed.UiIntent

/**
 * The intents of DepositInfoViewModel.
 */
sealed class DepositInfoIntent : UiIntent {

    /**
     * Asks the server whether the account can be closed, and for what the closing screen shows.
     */
    data class CloseDeposit(val account: Account) : DepositInfoIntent()
}
