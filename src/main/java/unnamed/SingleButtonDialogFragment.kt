package unnamed

/**
 * A titled message with one button, which runs onConfirmed.
 */
class SingleButtonDialogFragment(
    title: String,
    message: String,
    val onConfirmed: () -> Unit = {},
) : DialogModel(titleText = title, message = message) {

    override val onPrimaryClick: (Boolean) -> Unit
        get() = { onConfirmed() }
}
