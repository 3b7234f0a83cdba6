package ir.dradevo.kilid.cheque.chakad.selectaccountforwage

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

/**
 * Where the wage account screen leads: the certificate request, paid from the chosen account
 * (GenerateDigitalSignFragment reads it as depositNo).
 */
object SelectAccountWageFragmentDirections {
    fun toAccountBalance(depositNo: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_selectAccountWageFragment_to_generateDigitalSignFragment
        override val arguments = bundleOf("depositNo" to depositNo)
    }
}
