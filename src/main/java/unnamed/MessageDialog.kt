package unnamed

import androidx.annotation.StringRes

/**
 * A message (text or resource) under an optional title, closed with its one button; the button
 * runs onConfirmClicked.
 */
class MessageDialog(
    message: String? = null,
    @StringRes messageRes: Int? = null,
    @StringRes titleResId: Int? = null,
    val onConfirmClicked: (Boolean) -> Unit = {},
) : DialogModel(titleTextRes = titleResId, message = message, messageRes = messageRes) {

    override val onPrimaryClick: (Boolean) -> Unit
        get() = { onConfirmClicked(it) }
}
