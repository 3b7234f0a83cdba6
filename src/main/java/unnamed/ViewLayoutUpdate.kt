package unnamed

import android.view.View

/**
 * Lays the view out again after its children changed (shown, hidden), and redraws it.
 */
fun View.updateLayout() {
    requestLayout()
    invalidate()
}
