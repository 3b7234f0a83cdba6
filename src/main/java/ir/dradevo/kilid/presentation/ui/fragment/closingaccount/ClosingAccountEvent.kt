package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import unnamed.ViewEvent

/**
 * The one-off events of the closing screens beside the common ViewEvent ones.
 */
sealed class ClosingAccountEvent : ViewEvent() {

    /**
     * The server accepted the account for closing; model is its CloseDepositValidationModel.
     */
    data class ValidationSuccess(val model: Any) : ClosingAccountEvent()

    /**
     * A request failed; retry is true when the server could not be reached, so trying again may
     * work.
     */
    data class Error(val message: String?, val retry: Boolean) : ClosingAccountEvent()
}
