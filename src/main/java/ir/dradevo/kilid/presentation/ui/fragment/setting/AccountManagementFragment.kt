/*
 * Sets up a settings screen that shows the account management title and opens the account
 * management destination from SettingNavigation when the account item is tapped.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentAccountManagementBinding
import unnamed.viewBinding

class AccountManagementFragment : BaseFragment(R.layout.fragment_account_management) {

    private val binding: FragmentAccountManagementBinding by viewBinding(FragmentAccountManagementBinding::bind)
    /**
     * Navigation directions come from SettingNavigation; this screen only ever uses
     * actionAccountManagement.
     */
    private val navigationAction = SettingNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setTitleRes(root, R.string.account_management_title)
        }
        binding.apply {
            accountItem.setOnClickListener { navigateToAction(it) }
        }
    }

    /**
     * The tapped view is passed in but the destination does not depend on it.
     */
    private fun navigateToAction(it: View) {
        findNavController().navigate(navigationAction.actionAccountManagement())
    }
}
