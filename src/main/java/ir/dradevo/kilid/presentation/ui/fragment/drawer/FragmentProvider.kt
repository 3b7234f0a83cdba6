/*
 * Returns the same held fragment on every invocation, never creating one.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment {
		return fragment
	}

}
