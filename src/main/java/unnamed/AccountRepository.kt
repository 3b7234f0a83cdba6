package unnamed

import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody

/**
 * The user's accounts as kept on the device.
 */
interface AccountRepository {
    fun saveAccounts(accounts: ArrayList<Account>?)

    fun getAccounts(): ArrayList<Account>

    fun setDefaultAccount(accountNo: String?)

    fun getDefaultAccount(): Account?

    fun getPersonalAccounts(): ArrayList<Account>

    fun findAccount(accountNo: String?): Account?

    fun updateAccountPreferences(preferencesList: List<AccountPreferencesDepositsBody.AccountPreferenceBody?>?)

    /**
     * The accounts allowed at least one of the given actions.
     */
    fun filterAuthorized(vararg actions: Int): ArrayList<Account>
}
