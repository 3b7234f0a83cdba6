/*
 * Turns an index into mapper's result for the item at that position.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

private class ListItemMapper(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
