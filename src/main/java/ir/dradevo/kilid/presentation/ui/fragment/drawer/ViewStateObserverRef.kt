/*
 * Passes each view state to the fragment's observerViewState and suspends until it finishes.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import unnamed.ViewState

class ViewStateObserverRef(private val receiver: UserAccountInputFragment) {
    suspend fun renderViewState(viewState: ViewState) {
        return receiver.observerViewState(viewState)
    }

}
