/*
 * A suspend function object that passes a possibly null ViewState unchanged to the fragment's
 * observeViewState.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import unnamed.ViewState

class ViewStateObserver(private val fragment: CaptureVideoFragment) {
    suspend operator fun invoke(
        viewState: ViewState?
    ) = fragment.observeViewState(viewState)
}
