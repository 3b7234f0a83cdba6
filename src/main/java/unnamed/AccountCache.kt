/*
 * Stores the user's account list, a list of account numbers and a selected index through one
 * lazily injected SecureRepo. Runs each of that repository's suspend calls and flows to completion
 * with runBlocking, so callers get plain values. The instance methods read the whole stored
 * account list each time and filter or change it in memory. Methods that change it write it back
 * through saveAccounts, which then rebuilds the cachedAccounts snapshot through clearCache and
 * ensureLoaded. The companion members use the same repository and need no instance.
 */
package unnamed

import android.text.TextUtils
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody
import ir.dradevo.kilid.common.hawk.SecureRepo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

class AccountCache : AccountRepository {
    companion object {
        /**
         * Koin resolves SecureRepo on the first .value access, so a definition must be registered
         * before any member here is first used; every instance and companion call shares this one
         * Lazy.
         */
        private val secureRepoProvider: Lazy<SecureRepo> = KoinJavaComponent.inject(SecureRepo::class.java)

        fun clear() {
            runBlocking {
                return@runBlocking secureRepoProvider.value.clearAll()
            }
        }

        @JvmStatic
        fun getSelectedIndex(): Int {
            // Blocks the calling thread until sortTypeFlow emits, keeps only that first value and
            // casts it to Int, which throws ClassCastException if the stored value is another
            // type.
            return runBlocking {
                return@runBlocking secureRepoProvider.value.sortTypeFlow.first()
            } as Int
        }

        @JvmStatic
        fun getAccountNumbers(): ArrayList<String> {
            // The cast to ArrayList throws ClassCastException if the flow's first value is a List
            // of another implementation.
            val accountNumbers: ArrayList<String> =
                runBlocking {
                    return@runBlocking secureRepoProvider.value.accountNumbersFlow.first()
                } as ArrayList<String>
            return accountNumbers
        }

        fun setSelectedIndex(newIndex: Int) {
            runBlocking {
                secureRepoProvider.value.saveSortType(newIndex)
            }
        }

        @JvmStatic
        fun saveAccountNumbers(accounts: List<Account>) {
            // Keeps only each account's accountNo, in input order; an empty input stores an empty
            // list.
            val i = accounts.iterator()
            val localList: ArrayList<String> = arrayListOf<String>()
            while (i.hasNext()) {
                localList.add(i.next().accountNo)
            }
            runBlocking {
                secureRepoProvider.value.saveSortList(localList)
            }
        }
    }

    /**
     * A null argument is ignored entirely: nothing is written and cachedAccounts is not rebuilt.
     */
    override fun saveAccounts(
        accounts: ArrayList<Account>?
    ) {
        if (accounts != null) {
            val list = ArrayList<Account>()

            for (acc in accounts) {
                // Re-assigns the account's existing color when one is set
                if (!TextUtils.isEmpty(acc?.color) && acc != null) {
                    acc.color = acc.color
                }
                list.add(acc)
            }

            runBlocking {
                secureRepoProvider.value.saveAccounts(
                    list
                )
            }

            // Rebuilds the in-memory snapshot after the write, so cachedAccounts follows the list
            // just saved.
            clearCache()
        }
    }

    override fun getAccounts(): ArrayList<Account> {
        return runBlocking {
            return@runBlocking secureRepoProvider.value.accountsFlow.first()
        } as ArrayList<Account>
    }


    /**
     * Sets isDefault to true only where accountNo equals the argument and to false everywhere
     * else, so if nothing matches, no account stays default. For example, accounts A and B with B
     * default and argument "A" are saved as A default and B not.
     */
    override fun setDefaultAccount(accountNo: String?) {
        val list: ArrayList<Account> = arrayListOf<Account>()
        val i = getAccounts().iterator()

        while (i.hasNext()) {
            val account = i.next()
            account.isDefault = account.accountNo == accountNo
            list.add(account)
        }

        saveAccounts(list)
    }

    /**
     * Returns the first default account in stored order, or null if the list is empty or has no
     * default.
     */
    override fun getDefaultAccount(): Account? {
        val i = getAccounts().iterator()
        var acc: Account?

        while (i.hasNext()) {
            acc = i.next()
            if (acc.isDefault) {
                return acc
            }
        }

        return null
    }

    override fun getPersonalAccounts(): ArrayList<Account> {
        val list = ArrayList<Account>()
        val i = getAccounts().iterator()

        while (i.hasNext()) {
            val account = i.next()
            if (account.isPersonal) {
                list.add(account)
            }
        }

        return list
    }

    /**
     * Linear scan in stored order; if numbers repeat, the first match wins, and null means no
     * match.
     */
    override fun findAccount(accountNo: String?): Account? {
        val accountIterator = getAccounts().iterator()

        while (accountIterator.hasNext()) {
            val account = accountIterator.next()
            if (account.accountNo == accountNo) {
                return account
            }
        }

        return null
    }


    /**
     * For each preference, every account with the same number gets that preference's color and
     * name as alias. A later preference for the same number overwrites an earlier one. The whole
     * list is saved back even when nothing matched.
     */
    override fun updateAccountPreferences(
        preferencesList: List<AccountPreferencesDepositsBody.AccountPreferenceBody?>?
    ) {
        if (preferencesList == null) {
            return
        } else {
            val accounts = getAccounts()

            var i = 0
            val size = preferencesList.size

            while (i < size) {
                val preference: AccountPreferencesDepositsBody.AccountPreferenceBody? = preferencesList[i]

                val j = accounts.iterator()

                while (j.hasNext()) {
                    val account: Account = j.next()

                    if (preference?.number == account.accountNo) {
                        account.setColor(preference!!.color)
                        account.setAlias(preference.name)
                    }
                }

                i++
            }

            saveAccounts(accounts)
        }
    }

    /**
     * Calls createPermissions on each account before isAuthorizedAction checks the given actions.
     * Accounts that fail are removed from the freshly read list, which is returned. Nothing is
     * saved back.
     */
    override fun filterAuthorized(vararg actions: Int): ArrayList<Account> {
        val unauthorized = ArrayList<Account>()
        val accounts = getAccounts()
        val i = accounts.iterator()

        while (i.hasNext()) {
            val acc = i.next()

            acc.createPermissions()

            if (!acc.isAuthorizedAction(*actions)) {
                unauthorized.add(acc)
            }
        }

        accounts.removeAll(unauthorized)

        return accounts
    }

    /**
     * In-memory snapshot of the stored list, filled by ensureLoaded and exposed to Java as a plain
     * field.
     */
    @JvmField
    var cachedAccounts: MutableList<Account> = ArrayList<Account>()

    /**
     * Loads only when the snapshot is empty, so an empty stored list is read again on every call.
     */
    fun ensureLoaded() {
        if (cachedAccounts.isEmpty()) {
            cachedAccounts = getAccounts()
        }
    }

    fun clearCache() {
        cachedAccounts.clear()

        ensureLoaded()
    }
}
