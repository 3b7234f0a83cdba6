package unnamed

import androidx.annotation.StringRes

/**
 * One-off things a view model asks its screen to do. Open, like ViewState.
 */
open class ViewEvent {

    /**
     * An explicit message wins; otherwise resId is formatted with args.
     */
    data class Error(
        val message: String? = null,
        @StringRes val resId: Int? = null,
        val args: List<Any?>? = null,
    ) : ViewEvent()

    data class Success(val data: Any? = null) : ViewEvent()

    data class Toast(@StringRes val messageRes: Int) : ViewEvent()

    /**
     * The bank asks the user to prove who they are (lock, pattern or password) before the request
     * goes on; the screen starts that with handleAuthAction.
     */
    data class AuthAction(
        val token: String? = null,
        val action: ir.dradevo.kilid.common.domain.model.UserAuthInput.Action? = null,
        val request: ir.dradevo.kilid.common.domain.model.PaymentRequest? = null,
    ) : ViewEvent()

    /**
     * The bank refused the sign-in (code is its HTTP status) or could not be reached (no code).
     */
    data class ServerError(
        val code: Int?,
        val message: String?,
        val headerNames: Set<String>?,
    ) : ViewEvent()
}
