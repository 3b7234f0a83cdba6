/*
 * Returns the fragment's arguments bundle on demand and throws IllegalStateException when the
 * arguments are null.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
