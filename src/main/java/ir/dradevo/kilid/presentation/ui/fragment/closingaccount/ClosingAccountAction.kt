package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

/**
 * What the closing screens ask ClosingAccountViewModel to do.
 */
sealed class ClosingAccountAction {

    /**
     * The closing screen opened for accountNo: it needs the accounts the balance can go to.
     */
    data class PichakActionNavigator(val accountNo: String) : ClosingAccountAction()

    /**
     * Validates accountNo again, for the headers and balance as they stand now.
     */
    data class ConfirmClosing(val accountNo: String) : ClosingAccountAction()

    /**
     * Closes accountNo for the reason picked; the balance goes to destination (null when the
     * balance is zero); keepStatement is the user's choice to keep the account's statement.
     */
    data class SubmitClosing(
        val accountNo: String,
        val destination: String?,
        val reasonCode: String,
        val keepStatement: Boolean
    ) : ClosingAccountAction()
}
