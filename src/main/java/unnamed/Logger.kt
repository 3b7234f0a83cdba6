package unnamed

import android.util.Log

/** The app's debug and error log lines. */
object Logger {
    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, message.orEmpty(), throwable)
    }

    /** A caught error the app carries on from. */
    @JvmStatic
    fun log(throwable: Throwable) = ErrorLogger.log(throwable)
}
