package unnamed

import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoBody

/**
 * What the card info screen asks for: the destination's owner, bank and amount limits.
 */
sealed class CardInfoAction : UiAction {
    data class GetCardInfo(val body: CardInfoBody) : CardInfoAction()
}
