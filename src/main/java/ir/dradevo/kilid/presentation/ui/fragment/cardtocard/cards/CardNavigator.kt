package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import unnamed.R

/**
 * The actions leaving the cards list: card-to-card from a card, and that card's transfer history.
 */
object CardNavigator {

    private class Action(override val actionId: Int, override val arguments: android.os.Bundle) :
        NavDirections

    fun toCardToCard(cardNumber: String, bankCode: String, label: String): NavDirections =
        Action(
            R.id.action_cardsFragment_to_cardInfoFragment,
            bundleOf("cardNumber" to cardNumber, "bankCode" to bankCode, "label" to label)
        )

    fun toTransactions(cardNumber: String): NavDirections =
        Action(
            R.id.action_cardsFragment_to_cardTransactionHistoryFragment,
            bundleOf("cardNumber" to cardNumber)
        )
}
