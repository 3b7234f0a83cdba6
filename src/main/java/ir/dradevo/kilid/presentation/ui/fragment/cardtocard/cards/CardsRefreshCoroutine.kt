package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import unnamed.CardToCardAction

suspend fun cardsRefresh(
    fragment: CardsFragment
) {
    // Loading flag and refresh counter change before the action is dispatched.
    fragment.isLoading.apply { value = true }
    fragment.refreshCards.apply { intValue += 1 }
    fragment.viewModel.handleAction(
        CardToCardAction.GetCardsAction
    )
}
