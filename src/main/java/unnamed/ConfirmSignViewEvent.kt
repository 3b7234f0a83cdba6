package unnamed

/**
 * One-off results of ConfirmSignViewModel.
 */
open class ConfirmSignViewEvent : ViewEvent() {

    /** The unlocked key signs; the screen goes on to check it with the bank. */
    data class SignatureVerified(val goToRemoteActivation: Boolean) : ConfirmSignViewEvent()

    /** This device holds no usable signature key. */
    object KeyNotActivated : ConfirmSignViewEvent()
}
