package unnamed

/**
 * Warns that the app was not installed from a trusted store. Accepting (true) or declining
 * (false) is handed to callback.
 */
class InstallSourceDialog(
    message: String,
    callback: (Boolean) -> Unit,
    val isCancelable: Boolean = false,
) : DialogModel(
    message = message,
    type = QuestionType.Question,
    onYesResponse = { callback(true) },
    onNoResponse = { callback(false) },
)
