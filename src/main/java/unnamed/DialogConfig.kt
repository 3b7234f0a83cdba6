package unnamed

import androidx.annotation.StringRes

/**
 * A message with one confirming button; onConfirm runs when it is pressed.
 */
class DialogConfig(
    @StringRes messageRes: Int,
    onConfirm: () -> Unit,
) : DialogModel(
    messageRes = messageRes,
    type = QuestionType.Message,
    onYesResponse = onConfirm,
)
