/*
 * Forwards each view event to the fragment's observerViewEvent and suspends until it returns.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import unnamed.ViewEvent

class ViewEventObserverRef(private val receiver: UserAccountInputFragment) {
    suspend fun handleViewEvent(viewEvent: ViewEvent) {
        return receiver.observerViewEvent(viewEvent)
    }

}
