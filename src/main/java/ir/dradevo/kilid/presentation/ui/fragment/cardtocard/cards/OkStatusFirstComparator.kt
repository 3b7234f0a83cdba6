/*
 * Sorts cards with OK status ahead of the rest; null cards and all other statuses tie.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

class OkStatusFirstComparator : Comparator<CardsModel.Card?> {

    override fun compare(a: CardsModel.Card?, b: CardsModel.Card?): Int =
        (b?.status == CardsModel.Card.Status.OK).compareTo(
            a?.status == CardsModel.Card.Status.OK
        )
}
