/*
 * Turns an inflated cartable view into its FragmentCartableChakadBinding so it can be passed
 * wherever a view-binding factory is expected.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.cartable

import android.view.View
import ir.dradevo.kilid.cheque.databinding.FragmentCartableChakadBinding

object ChakadCartableBinder : (View) -> FragmentCartableChakadBinding {
    override fun invoke(view: View): FragmentCartableChakadBinding {
        return FragmentCartableChakadBinding.bind(view)
    }
}
