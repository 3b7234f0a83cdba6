/*
 * A suspend function object that forwards each ViewEvent to the fragment's observeViewEvent and
 * returns its result.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import unnamed.ViewEvent

class ViewEventObserver(private val fragment: CaptureVideoFragment) {
    suspend operator fun invoke(
        viewEvent: ViewEvent
    ) = fragment.observeViewEvent(viewEvent)
}
