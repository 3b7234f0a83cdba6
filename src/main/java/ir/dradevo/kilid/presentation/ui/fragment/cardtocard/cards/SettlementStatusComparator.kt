/*
 * Keeps the wrapped comparator's order and breaks its ties by placing SETTLEMENT cards first.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

class SettlementStatusComparator(
    private val comparator: Comparator<CardsModel.Card?>
) : Comparator<CardsModel.Card?> {
    override fun compare(a: CardsModel.Card?, b: CardsModel.Card?): Int {
        val compare = comparator.compare(a, b)
        if (compare != 0) {
            return compare
        }
        // The operands are swapped, so a SETTLEMENT a against a non-SETTLEMENT b gives
        // false.compareTo(true) = -1.
        return (b?.status == CardsModel.Card.Status.SETTLEMENT).compareTo(
            a?.status == CardsModel.Card.Status.SETTLEMENT
        )
    }
}
