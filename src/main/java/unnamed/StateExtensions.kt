package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Helpers for the view states a screen keeps itself. */
object StateExtensions {
    /** Back to idle: the work the state was showing is over. */
    fun reset(holder: MutableStateFlow<ViewState>) {
        holder.value = ViewState.Idle
    }
}
