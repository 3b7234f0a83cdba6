package unnamed

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult

/**
 * A screen that asks the user to authenticate (fingerprint, device credential) and gets the
 * outcome back. The base fragment classes implement it through AuthHostDefaults.
 */
interface AuthHost {

    fun asFragment(): Fragment

    fun requireBaseActivity(): BaseActivity

    fun onAuthInput(input: UserAuthInput)

    fun onAuthResult(result: UserAuthResult)

    fun onAuthError(@StringRes messageRes: Int)
}
