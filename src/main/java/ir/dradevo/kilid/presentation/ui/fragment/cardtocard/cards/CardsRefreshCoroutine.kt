/*
 * Starts a card reload by setting loadingState true, incrementing refreshKey and sending
 * GetCardsAction to the view model.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import unnamed.CardToCardAction

suspend fun cardsRefresh(
    fragment: CardsFragment
) {
    fragment.loadingState.apply { value = true }
    fragment.refreshKey.apply { intValue += 1 }
    fragment.viewModel.sendAction(
        CardToCardAction.GetCardsAction.INSTANCE
    )
}
