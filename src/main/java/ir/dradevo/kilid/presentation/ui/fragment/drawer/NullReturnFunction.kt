/*
 * Ignores its argument and always returns null, as a one-argument function.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

class NullReturnFunction : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
