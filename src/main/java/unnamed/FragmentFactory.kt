package unnamed

import androidx.fragment.app.Fragment
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.presentation.ui.fragment.AccountListFragment
import ir.dradevo.kilid.presentation.ui.fragment.authenticate.KilidFragment

/**
 * The fragment of the main screen's "kilid" tab: the account list once the user is active,
 * otherwise the sign-in and activation container.
 */
object FragmentFactory {

    fun create(): Fragment = if (UserInfo.isActive) AccountListFragment() else KilidFragment()
}
