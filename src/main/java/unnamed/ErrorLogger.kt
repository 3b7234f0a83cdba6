package unnamed

import android.util.Log

/**
 * Writes errors the app catches and carries on from to the log.
 */
object ErrorLogger {

    private const val TAG = "Kilid"

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        logError(throwable)
    }

    /**
     * source names where it happened (a device or a screen), action what was being done, extra
     * anything the caller adds.
     */
    @JvmStatic
    fun logError(source: String?, action: String?, message: String?, extra: String?) {
        Log.e(TAG, "$source: $action: $message $extra")
    }
}
