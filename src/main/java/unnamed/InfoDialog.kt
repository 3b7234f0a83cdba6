package unnamed

import android.app.AlertDialog
import android.content.Context
import ir.dradevo.kilid.R

/**
 * A short explanation for the registration screens. type 1 explains the tracking code and how the
 * key is activated; message, when given, replaces the text.
 */
class InfoDialog(
    private val context: Context,
    private val type: Int,
    private val message: String?,
) {

    fun show() {
        val text = message ?: when (type) {
            1 -> context.getString(R.string.signature_keys_info)
            else -> context.getString(R.string.app_name)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.app_name)
            .setMessage(text)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
