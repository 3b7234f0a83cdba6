package unnamed

import androidx.annotation.StringRes

/**
 * Cartable-page states beside the common ones.
 */
sealed class CartableState : ViewState() {
    /** A further page is being fetched below the rows already shown. */
    object LoadingMore : CartableState()

    /** The page has no requests; msg says why. */
    data class Empty(@StringRes val msg: Int) : CartableState()

    /** A request is being checked with the bank; msg says what the user waits for. */
    data class Waiting(@StringRes val msg: Int) : CartableState()
}
