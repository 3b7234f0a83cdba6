package unnamed

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars in the app's colours. duration is a Snackbar length constant or milliseconds;
 * durationBottom lifts the bar by that many pixels above the bottom edge.
 */
object SnackbarHelper {

    fun show(
        view: View,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int,
        duration: Int,
        message: String?,
        durationBottom: Int = 0,
    ) {
        val bar = Snackbar.make(view, message ?: "", duration)
        val context = view.context
        bar.view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        bar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(ContextCompat.getColor(context, textColor))
        bar.view.translationY = -durationBottom.toFloat()
        bar.show()
    }

    fun message(message: String?): Message = Message(message)

    class Message(private val message: String?) {
        /**
         * Nothing is shown without a view to anchor the bar.
         */
        fun show(view: View?) {
            if (view == null) return
            show(view, R.color.white, R.color.error_message, Snackbar.LENGTH_LONG, message)
        }
    }
}
