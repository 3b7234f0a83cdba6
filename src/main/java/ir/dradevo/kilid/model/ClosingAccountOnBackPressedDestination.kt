package ir.dradevo.kilid.model

/**
 * Where the closing screen goes once the account is closed: back to the closing-account selection
 * it was opened from, or to the main screen's account list. It travels in the navigation arguments
 * as a Serializable (an enum).
 */
enum class ClosingAccountOnBackPressedDestination {
    SelectAccount,
    AccountList
}
