/*
 * Supplies the function that binds an inflated cheque-verifier dialog view to its generated
 * binding class.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.view.View
import ir.dradevo.kilid.databinding.DialogFragmentChequeVerifierBinding

object BindingFunction : (View) -> DialogFragmentChequeVerifierBinding {
    override fun invoke(view: View): DialogFragmentChequeVerifierBinding = DialogFragmentChequeVerifierBinding.bind(view)
}
