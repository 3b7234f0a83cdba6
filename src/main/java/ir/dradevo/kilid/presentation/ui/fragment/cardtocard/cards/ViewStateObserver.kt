/*
 * Forwards each ViewState it receives to the fragment's handleState and returns its result.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import unnamed.ViewState

class ViewStateObserver(
    internal val fragment: CardsFragment
) {

    suspend fun onViewState(it: ViewState) =
        fragment.handleState(
            it
        )
}
