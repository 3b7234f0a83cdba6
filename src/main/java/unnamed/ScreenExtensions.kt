package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Sets the screen's toolbar title (its R.id.title text). */
fun View.setToolbarTitle(@StringRes title: Int) = FragmentUtils.setTitle(this, title)

/** Runs action when the screen's toolbar back button (R.id.back) is tapped. */
fun View.setupBackButton(action: () -> Unit) = FragmentUtils.setBackAction(this, action)

/** Shows msg in the app's error snackbar over view. */
fun Context.showSnackbar(msg: String, view: View) = FragmentUtils.showSnackbar(this, msg, view)

/**
 * Toolbar, wait dialog and snackbar helpers of the loan screens. The toolbar is the screen's
 * R.id.title text and R.id.back button; screens without them are left alone.
 */
object FragmentUtils {

    fun setBackAction(view: View, action: () -> Unit) {
        view.findViewById<View>(R.id.back)?.setOnClickListener { action() }
    }

    fun setTitle(view: View, @StringRes title: Int) {
        view.findViewById<TextView>(R.id.title)?.setText(title)
    }

    /** A wait dialog that only dismissDialog closes; message null shows the default text. */
    @Suppress("DEPRECATION")
    fun showProgressDialog(context: Context, message: String?): ProgressDialog =
        ProgressDialog(context).apply {
            setTitle(R.string.wait_message)
            setMessage(message ?: context.getString(R.string.wait_title))
            setCancelable(false)
            show()
        }

    @Suppress("DEPRECATION")
    fun dismissDialog(dialog: ProgressDialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    /** Shows msg over view; onDismissed runs once the bar has gone, however it went. */
    fun showSnackbar(context: Context, msg: String, view: View, onDismissed: (() -> Unit)? = null) {
        val bar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
        bar.view.setBackgroundColor(context.getColor(R.color.error_message))
        bar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(context.getColor(R.color.white))
        if (onDismissed != null) {
            bar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onDismissed()
                }
            })
        }
        bar.show()
    }
}
