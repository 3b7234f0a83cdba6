package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar

/**
 * A message for the user, built in steps: text, then the offset from the bottom edge, then one
 * of the show forms (success, coloured, error with a close action, or a modal dialog).
 */
class AppSnackbar private constructor() {

    private var text: String? = null

    private var offset: Int = 0

    fun setRes(context: Context?, @StringRes messageId: Int): AppSnackbar = apply {
        text = context?.getString(messageId)
    }

    fun setText(message: String?): AppSnackbar = apply {
        text = message
    }

    fun setOffset(offset: Int): AppSnackbar = apply {
        this.offset = offset
    }

    fun show(view: View?) {
        show(view, R.color.success_snackbar_back)
    }

    fun show(view: View?, @ColorRes backgroundColor: Int) {
        view ?: return
        make(view, Snackbar.LENGTH_LONG, backgroundColor).show()
    }

    /**
     * The error form stays until the user closes it or it times out.
     */
    fun showAction(view: View?) {
        view ?: return
        val bar = make(view, Snackbar.LENGTH_LONG, R.color.error_message)
        bar.setAction(R.string.close) { bar.dismiss() }
        bar.setActionTextColor(ContextCompat.getColor(view.context, R.color.white))
        bar.show()
    }

    /**
     * Shows the text in a message dialog; onDismiss runs when its button is pressed.
     */
    fun showModal(fragmentManager: FragmentManager, onDismiss: () -> Unit) {
        DialogModel(
            message = text,
            onYesResponse = onDismiss,
        ).showDialog(fragmentManager)
    }

    private fun make(view: View, duration: Int, @ColorRes backgroundColor: Int): Snackbar {
        val bar = Snackbar.make(view, text ?: "", duration)
        val context = view.context
        bar.view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        bar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(ContextCompat.getColor(context, R.color.white))
        bar.view.translationY = -offset.toFloat()
        return bar
    }

    companion object {

        fun fromRes(context: Context?, @StringRes messageId: Int): AppSnackbar =
            AppSnackbar().setRes(context, messageId)

        fun fromText(message: String?): AppSnackbar = AppSnackbar().setText(message)

        fun withOffset(offset: Int): AppSnackbar = AppSnackbar().setOffset(offset)
    }
}
