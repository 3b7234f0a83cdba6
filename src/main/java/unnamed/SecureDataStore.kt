package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one Preferences DataStore (accounts, sort order, language), read and written by
 * SecureRepo. The delegate keeps a single instance per process, as DataStore requires.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "secure_repo")
