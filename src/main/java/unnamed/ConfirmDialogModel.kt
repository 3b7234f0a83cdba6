package unnamed

/**
 * A confirmation under a title: its button shows positiveButtonText and answers true to
 * confirmListener; closing the dialog otherwise answers nothing.
 */
class ConfirmDialogModel(
    val positiveButtonText: String,
    val negativeButtonText: String,
    val title: String,
    val confirmListener: (Boolean) -> Unit,
) : DialogModel(titleText = title, type = QuestionType.Confirm, confirmButtonText = positiveButtonText) {

    override val onPrimaryClick: (Boolean) -> Unit
        get() = { confirmListener(true) }
}
