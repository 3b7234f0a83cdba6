package ir.dradevo.kilid.pichak.registercheque.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.NavigationIds

/**
 * Where the register screen goes once a cheque is registered: back to the Pichak menu, which
 * replaces the register flow on the back stack.
 */
class PichakRegisterFragmentDirections private constructor() {
    companion object {
        fun actionToRegisterResult(): NavDirections =
            ActionOnlyNavDirections(NavigationIds.action_pichakRegisterFragment_to_registerResult)
    }
}
