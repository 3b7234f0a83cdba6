/*
 * Keeps accounts, an account-number sort list, a sort type and a language in the app's preferences
 * DataStore, and exposes each as a Flow. Each public flow wraps the DataStore data flow in a small
 * Flow class. Its mapper collector turns every preferences snapshot into one value and falls back
 * to a default when the key is absent. Accounts and the sort list are stored as Gson JSON strings
 * and parsed back through the type tokens. The save methods each write one key inside an edit
 * transaction, and collectors then receive the updated snapshot.
 */
package ir.dradevo.kilid.common.hawk

import android.content.Context
import com.google.gson.Gson
import ir.dradevo.kilid.common.domain.model.Account
import androidx.datastore.preferences.core.Preferences as StoredPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.dataStore

class SecureRepo(
    private val context: Context,
    private val gson: Gson,
) {
    /**
     * Forwards each snapshot as a parsed account list; it holds the repo only to reach its Gson
     * instance.
     */
    private class AccountsMapper(
        private val collector: FlowCollector<ArrayList<Account>>,
        private val repo: SecureRepo,
    ) : FlowCollector<StoredPreferences> {
        override suspend fun emit(value: StoredPreferences) {
            // A missing key falls back to the JSON of an empty list, so "[]" parses to an empty
            // ArrayList and downstream never sees null from an absent key.
            val json = value.get(ACCOUNTS_KEY) ?: repo.gson.toJson(arrayListOf<Account>())
            collector.emit(repo.gson.fromJson(json, AccountsTypeToken().type))
        }
    }

    private class AccountsFlow(
        private val source: Flow<StoredPreferences>,
        private val repo: SecureRepo,
    ) : Flow<ArrayList<Account>> {
        /**
         * Each collect call starts a fresh collection of the DataStore flow, wrapping that
         * caller's collector in a new mapper.
         */
        override suspend fun collect(collector: FlowCollector<ArrayList<Account>>) =
            source.collect(AccountsMapper(collector, repo))
    }

    /**
     * Passing this gives the mappers access to gson.
     */
    val accountsFlow: Flow<ArrayList<Account>> = context.dataStore.data.let { AccountsFlow(it, this) }
    //----------------------------------------------------------------------------------------------
    private class SortTypeMapper(private val collector: FlowCollector<Int>) : FlowCollector<StoredPreferences> {
        override suspend fun emit(value: StoredPreferences) {
            // An absent key yields 1, while saveSortType stores -1 for a null argument, so a saved
            // null reads back as -1, not 1.
            val sortType = value.get(SORT_TYPE_KEY) ?: 1
            collector.emit(sortType)
        }
    }

    private class SortTypeFlow(private val source: Flow<StoredPreferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) =
            source.collect(SortTypeMapper(collector))
    }

    val sortTypeFlow: Flow<Int> = context.dataStore.data.let { SortTypeFlow(it) }
    //----------------------------------------------------------------------------------------------
    private class AccountNumbersMapper(
        private val collector: FlowCollector<ArrayList<String>>,
        private val repo: SecureRepo,
    ) : FlowCollector<StoredPreferences> {
        override suspend fun emit(value: StoredPreferences) {
            // Mirrors the accounts mapper but reads the sort list key and parses it into
            // account-number strings.
            val json = value.get(SORT_LIST_KEY) ?: repo.gson.toJson(arrayListOf<String>())
            collector.emit(repo.gson.fromJson(json, AccountNumbersTypeToken().type))
        }
    }

    private class AccountNumbersFlow(
        private val source: Flow<StoredPreferences>,
        private val repo: SecureRepo,
    ) : Flow<ArrayList<String>> {
        override suspend fun collect(collector: FlowCollector<ArrayList<String>>) =
            source.collect(AccountNumbersMapper(collector, repo))
    }

    val accountNumbersFlow: Flow<ArrayList<String>> =
        context.dataStore.data.let { AccountNumbersFlow(it, this) }
    //----------------------------------------------------------------------------------------------
    private class LanguageMapper(private val collector: FlowCollector<String>) : FlowCollector<StoredPreferences> {
        override suspend fun emit(value: StoredPreferences) {
            // The fallback "en" matches the default saveLanguage writes for null, so absent and
            // null-saved languages read the same.
            val lang = value.get(LANGUAGE_KEY) ?: "en"
            collector.emit(lang)
        }
    }

    private class LanguageFlow(private val source: Flow<StoredPreferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(LanguageMapper(collector))
    }

    val languageFlow: Flow<String> =
        context.dataStore.data.let { LanguageFlow(it) }
    //----------------------------------------------------------------------------------------------

    suspend fun clearAll() {
        // Removes every stored key in one transaction, so afterwards each flow emits its fallback
        // value.
        context.dataStore.edit {
            it.clear()
        }
    }

    suspend fun saveSortList(list: ArrayList<*>?) {
        // Unlike saveAccounts, a null list is still written, as an empty list.
        val json = gson.toJson(list ?: arrayListOf<String>())
        context.dataStore.edit {
            it.set(SORT_LIST_KEY, json)
        }
    }

    suspend fun saveAccounts(list: ArrayList<*>?) {
        // A null list writes nothing and leaves previously stored accounts untouched.
        list?.let { accounts ->
            val json = gson.toJson(accounts)
            context.dataStore.edit {
                it.set(ACCOUNTS_KEY, json)
            }
        }
    }

    suspend fun saveLanguage(lang: String?) {
        context.dataStore.edit {
            // Null is stored as "en" rather than removing the key.
            it.set(LANGUAGE_KEY, (lang ?: "en"))
        }
    }

    suspend fun saveSortType(sortType: Int?) {
        context.dataStore.edit {
            // Null is stored as -1, which differs from the 1 that sortTypeFlow reports for a
            // missing key.
            it.set(SORT_TYPE_KEY, (sortType ?: -1))
        }
    }

    /**
     * The keys shared by the flows and the save methods; changing a key's string leaves values
     * stored under the old name unread.
     */
    companion object {
        private val LANGUAGE_KEY = stringPreferencesKey("lang")
        private val SORT_TYPE_KEY = intPreferencesKey("sort_type")
        private val SORT_LIST_KEY = stringPreferencesKey("sort_list")
        private val ACCOUNTS_KEY = stringPreferencesKey("account-allAccounts")
        private val JSON_KEY = stringPreferencesKey("json")
    }
}
