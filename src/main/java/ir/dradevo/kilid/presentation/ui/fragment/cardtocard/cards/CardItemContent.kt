/*
 * Draws one lazy-list row by passing the card at that index to BankCard.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class CardItemContent(
    val cards: List<CardsModel.Card>,
    val fragment: CardsFragment
) {
    @Composable
    fun renderCard(scope: LazyItemScope, index: Int) {
        // An index outside cards throws here.
        val card = cards[index]
        fragment.BankCard(card)
    }
}
