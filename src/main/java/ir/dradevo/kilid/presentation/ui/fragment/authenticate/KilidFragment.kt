/*
 * Hosts the authentication screens in a child container and picks the first one from UserInfo on a
 * fresh start. addFragment replaces the container's content through childFragmentManager,
 * optionally adding the change to the back stack.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment

import unnamed.LayoutIds
import unnamed.ViewIds

class KilidFragment : BaseFragment() {
    companion object {
        val containerId = BaseFragment.DEFAULT_PADDING
    }

    /**
     * Returns the value of commit(), which is the back stack entry id when addToBackStack was used
     * and negative otherwise.
     */
    fun addFragment(
        fragment: BaseFragment,
        addToBackStack: Boolean = true,
    ): Int {
        val ft = childFragmentManager.beginTransaction()
        ft.replace(ViewIds.container, fragment)

        if (addToBackStack) {
            ft.addToBackStack("backStack")
        }
        return ft.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutIds.fragment_kilid, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // On recreation the child fragment manager restores its own fragments, so adding one again
        // would duplicate it.
        if (savedInstanceState != null) return
        // A verified user with stored codes goes straight to sign confirmation
        if (UserInfo.isPhoneVerified && !UserInfo.trackingCode.isNullOrEmpty() &&
            !(UserInfo.nationalId.isNullOrEmpty())
        ) {
            addFragment(KilidConfirmSignFragment(), false)
        } else {
            addFragment(KilidLoginFragment(), false)
            childFragmentManager
                .beginTransaction()
                .replace(ViewIds.container, KilidLoginFragment())
                .commit()
        }
    }
}
