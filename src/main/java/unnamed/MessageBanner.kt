/*
 * Shows a Snackbar on the given view with the chosen text and background colours. It can also move
 * the bar to another edge, with a margin from that edge.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * A message bar that can stand at the top of the screen (gravity) with a margin from that edge.
 */
class MessageBanner private constructor() {

    fun show(
        view: View?,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int,
        duration: Int,
        message: String?,
        gravity: Int = Gravity.BOTTOM,
        margin: Int = 0,
    ) {
        // Without a view nothing is shown.
        view ?: return
        val bar = Snackbar.make(view, message ?: "", duration)
        val context = view.context
        bar.view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        bar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(ContextCompat.getColor(context, textColor))
        (bar.view.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = gravity or Gravity.CENTER_HORIZONTAL
            // The margin goes to the edge named by gravity: TOP with 24 sets a top margin of 24,
            // and any other gravity sets the bottom margin.
            if (gravity == Gravity.TOP) it.topMargin = margin else it.bottomMargin = margin
            bar.view.layoutParams = it
        }
        bar.show()
    }

    companion object {
        @JvmField
        val instance = MessageBanner()
    }
}
