package unnamed

import ir.dradevo.kilid.common.domain.model.UserAuthInput

/**
 * Runs one authentication for an activity or a fragment host and hands the result back to it.
 */
interface UserAuthenticator {

    fun authenticateWithActivity(signPattern: UserAuthInput, activity: BaseActivity)

    fun authenticateWithFragment(signPattern: UserAuthInput, fragmentInterface: AuthHost)
}
