package unnamed

import android.content.Context
import android.provider.Settings

/**
 * Tells whether the device has developer options or USB debugging switched on. The debug variant
 * is never flagged.
 */
object DeveloperModeDetector {

    const val TYPE_NONE = 0
    const val TYPE_DEVELOPER_OPTIONS = 1
    const val TYPE_ADB = 2

    /**
     * Returns (enabled, type, name); name is "DeveloperMode" when enabled.
     */
    fun check(context: Context, variantName: String?): Triple<Boolean, Int, String> {
        if (variantName == "debug") return Triple(false, TYPE_NONE, "")
        val resolver = context.contentResolver
        return when {
            Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0 ->
                Triple(true, TYPE_DEVELOPER_OPTIONS, "DeveloperMode")
            Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) != 0 ->
                Triple(true, TYPE_ADB, "DeveloperMode")
            else -> Triple(false, TYPE_NONE, "")
        }
    }
}
