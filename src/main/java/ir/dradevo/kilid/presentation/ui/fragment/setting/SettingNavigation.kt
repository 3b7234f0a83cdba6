package ir.dradevo.kilid.presentation.ui.fragment.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

/** The way out of the account-management screen: the accounts' names and colours. */
object SettingNavigation {
    fun actionAccountManagement(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountManagementFragment_to_personalizationFragment)
}
