/*
 * A one-argument function that ignores its argument and always returns null.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

private object NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
