package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import unnamed.ViewState

/**
 * The states of the closing screens beside the common ViewState ones.
 */
sealed class ClosingAccountState : ViewState() {

    /**
     * No request is running.
     */
    object Ready : ClosingAccountState()

    /**
     * The accounts the balance can be moved to.
     */
    data class Accounts(val accounts: List<AccountPresentation>) : ClosingAccountState()

    /**
     * The destination accounts with the account's validation as it stands now.
     */
    data class AccountsWithDetails(
        val accounts: List<AccountPresentation>,
        val details: CloseDepositValidationModel
    ) : ClosingAccountState()
}
