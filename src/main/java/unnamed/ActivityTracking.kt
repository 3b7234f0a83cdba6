/*
 * Receives the activity lifecycle events of a single shared instance. While tracking is on it
 * remembers the last resumed activity and counts activities between start and stop; while logging
 * is on it logs each event with the activity's class name. Both flags can change at any time, and
 * events received while tracking is off leave the state untouched.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference

/**
 * Follows the app's activities: while tracking is enabled it keeps the resumed activity and the
 * number of started ones; while logging is enabled it logs each lifecycle step.
 */
class ActivityTracking private constructor() : Application.ActivityLifecycleCallbacks {

    private var trackingEnabled = false
    private var loggingEnabled = false
    /**
     * Held weakly so this singleton does not keep a destroyed activity in memory; it is not
     * cleared on pause.
     */
    private var current: WeakReference<Activity>? = null
    /**
     * Counts only the starts and stops seen while tracking was on, so it can lag the true number
     * if tracking was switched on late.
     */
    var startedCount = 0
        private set

    val currentActivity: Activity? get() = current?.get()

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    private fun log(step: String, activity: Activity) {
        if (loggingEnabled) Log.d(TAG, "$step ${activity.javaClass.simpleName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log("created", activity)

    override fun onActivityStarted(activity: Activity) {
        if (trackingEnabled) startedCount++
        log("started", activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (trackingEnabled) current = WeakReference(activity)
        log("resumed", activity)
    }

    override fun onActivityPaused(activity: Activity) = log("paused", activity)

    override fun onActivityStopped(activity: Activity) {
        // The check keeps the count at 0 or above when stops arrive for activities that were
        // started before tracking was on.
        if (trackingEnabled && startedCount > 0) startedCount--
        log("stopped", activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared whether or not tracking is on, and only when the destroyed activity is the one
        // held; destroying another activity leaves it unchanged.
        if (current?.get() === activity) current = null
        log("destroyed", activity)
    }

    companion object {
        private const val TAG = "ActivityTracking"
        private val instance = ActivityTracking()

        @JvmStatic
        fun getInstance(): ActivityTracking = instance
    }
}
