@file:JvmName("SafeClickListener")

package unnamed

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this are taken as one (a double tap runs the action once). */
private const val SAFE_CLICK_INTERVAL_MS = 1000L

/**
 * Sets a click listener that runs [action] at most once per [SAFE_CLICK_INTERVAL_MS], so a double
 * tap doesn't send a request or open a screen twice.
 */
fun View.setSafeOnClickListener(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < SAFE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClickTime = now
        action()
    }
}
