package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val this_data: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // Throws IllegalStateException when the fragment has no arguments bundle.
        return this_data.arguments ?: throw IllegalStateException("Fragment $this_data has null arguments")
    }
}
