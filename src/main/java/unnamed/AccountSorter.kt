package unnamed

import android.content.Context
import android.preference.PreferenceManager
import ir.dradevo.kilid.common.domain.model.Account

/**
 * Keeps how many accounts the user has, as last fetched from the server.
 */
class AccountSorter {

    fun countAccounts(accounts: List<Account>?): Int = accounts?.size ?: 0

    fun saveAccountCount(context: Context?, count: Int) {
        if (context == null) return
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_ACCOUNT_COUNT, count).apply()
    }

    companion object {
        const val KEY_ACCOUNT_COUNT = "ACCOUNT_COUNT"
    }
}
