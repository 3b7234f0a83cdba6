package unnamed

/**
 * Warns that the app was not installed from a trusted store: a yes/no question whose answer,
 * accepting (true) or declining (false), is handed to callback.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun InstallSourceDialog(
    message: String,
    callback: (Boolean) -> Unit,
    isCancelable: Boolean = false,
): DialogQuestion = DialogQuestion(
    message = message,
    onYesResponse = { callback(true) },
    onNoResponse = { callback(false) },
)
