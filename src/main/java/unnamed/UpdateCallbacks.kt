package unnamed

/**
 * What the screen that shows an [UpdateDialog] does with the user's answer. Each answer has an
 * empty default, so a screen overrides only the answers its dialog can give.
 */
interface UpdateCallbacks {

    /** The download or the install of the new version failed. */
    fun onError(e: Exception?) {}

    /** A forced update was turned down: the app can't go on. */
    fun onExitClicked() {}

    /** An optional update was put off. */
    fun onLaterClicked() {}

    /** The list of changes was read and closed. */
    fun onDismissed() {}

    /** The downloaded version was handed to the installer. */
    fun onUpdateCompleted() {}
}
