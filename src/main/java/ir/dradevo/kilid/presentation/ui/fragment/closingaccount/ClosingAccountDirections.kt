package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

/**
 * Where the closing screen goes once the account is closed: back to the account selection it came
 * from, or to the main screen's account list.
 */
class ClosingAccountDirections private constructor() {
    companion object {
        fun toSelectAccount(): NavDirections =
            ActionOnlyNavDirections(R.id.action_closingAccountFragment_to_closingAccountSelectionFragment)

        fun toAccountList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_closingAccountFragment_to_mainFragment)
    }
}
