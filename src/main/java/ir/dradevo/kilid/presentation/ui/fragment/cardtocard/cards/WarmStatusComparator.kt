/*
 * Keeps the wrapped comparator's order and breaks its ties by placing WARM cards first.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

class WarmStatusComparator(
    private val comparator: Comparator<CardsModel.Card?>
) : Comparator<CardsModel.Card?> {

    override fun compare(a: CardsModel.Card?, b: CardsModel.Card?): Int {
        val compare = comparator.compare(a, b)
        if (compare != 0) {
            return compare
        }
        // A WARM a against a non-WARM b gives -1, so a sorts first.
        return (b?.status == CardsModel.Card.Status.WARM).compareTo(
            a?.status == CardsModel.Card.Status.WARM,
        )
    }
}
