package unnamed

/**
 * One-off results of SignatureViewModel.
 */
open class SignatureEvent : ViewEvent() {

    /** The bank accepted the unlocked signature and a session was opened. */
    object Unlocked : SignatureEvent()
}
