package unnamed

/** The view state of a server call's outcome: Success with its data, or Error with the server's message. */
fun RequestResult<*>.toViewState(): ViewState = when (this) {
    is RequestResult.Success -> ViewState.Success(data)
    is RequestResult.Error -> ViewState.Error(error?.message)
}
