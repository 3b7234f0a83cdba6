package unnamed

import android.content.SharedPreferences

/**
 * The stored flag, or false when the key was never written.
 */
fun SharedPreferences.getBooleanPref(key: String): Boolean = getBoolean(key, false)
