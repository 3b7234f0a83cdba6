package unnamed

/**
 * A message with one button; onDismiss hears the button (with the state of the "show again"
 * checkbox, hidden here).
 */
class DialogInfo(
    message: String?,
    val onDismiss: (Boolean) -> Unit = {},
) : DialogModel(message = message) {

    override val onPrimaryClick: (Boolean) -> Unit
        get() = { onDismiss(it) }
}
