/*
 * Returns the wrapped fragment each time, as a zero-argument function.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.fragment.app.Fragment

class FragmentHolder(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
