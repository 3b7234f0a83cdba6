/*
 * Forwards each ViewEvent it receives to the fragment's handleEvent and returns that result.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import unnamed.ViewEvent

class ViewEventObserver(
    internal val fragment: CardsFragment
) {

    suspend fun onViewEvent(it: ViewEvent) =
        fragment.handleEvent(
            it
        )
}
