package unnamed

import android.content.Context

/** The app's own preferences; data is the stored user data that sign-out clears. */
class Prefs(context: Context) {
    private val preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun getData(): String? = preferences.getString(KEY_DATA, null)

    fun setData(data: String?) {
        preferences.edit().apply { if (data == null) remove(KEY_DATA) else putString(KEY_DATA, data) }.apply()
    }

    private companion object {
        const val KEY_DATA = "data"
    }
}
