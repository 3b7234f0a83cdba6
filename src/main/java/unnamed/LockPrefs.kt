package unnamed

import android.content.Context

/**
 * Flags the lock screen reads on resume, kept in their own preferences file.
 */
class LockPrefs private constructor() {

    /** A stored flag; false when never set. */
    class Entry(val value: Any)

    fun get(context: Context, key: String): Entry =
        Entry(context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, false))

    fun set(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val FILE = "lock_prefs"

        @JvmField
        val instance = LockPrefs()
    }
}
