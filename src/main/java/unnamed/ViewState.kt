package unnamed

/**
 * What a screen shows. Screens read the states they handle and leave the others, so the type is
 * open: a screen's own view model may add states beside these.
 */
open class ViewState {

    object Idle : ViewState()

    object Loading : ViewState()

    object ShowLoading : ViewState()

    object HideLoading : ViewState()

    object Done : ViewState()

    object ShowWaitDialog : ViewState()

    object DismissWaitDialog : ViewState()

    object Logout : ViewState()

    /** What was waited for (a code, a session) can no longer be used. */
    object Expired : ViewState()

    class Initial : ViewState()

    class Default : ViewState()

    data class Success<T>(val data: T? = null) : ViewState() {
        val value: T? get() = data
    }

    data class Loaded(val value: Any? = null) : ViewState()

    data class Data(val data: Any? = null) : ViewState()

    /**
     * message is the server's text; fallback is shown when the server sent none.
     */
    data class Error(val message: String? = null, val fallback: String? = null) : ViewState()

    data class Failure(val message: String? = null) : ViewState()

    data class Unexpected(val message: String? = null) : ViewState()

    data class Message(val message: String? = null) : ViewState()

    data class ShowError(val message: String? = null, val defaultMessage: String? = null) : ViewState()

    data class ShowMessage(val message: String? = null, val defaultMessage: String? = null) : ViewState()
}
