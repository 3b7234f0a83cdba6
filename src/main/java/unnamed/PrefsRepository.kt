package unnamed

import android.content.SharedPreferences

/**
 * App settings kept in the app's shared preferences.
 */
class PrefsRepository(private val prefs: SharedPreferences) {

    fun setDeveloperModeEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("developer_mode_enabled", enabled).apply()
    }
}
