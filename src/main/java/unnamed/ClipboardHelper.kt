package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ClipboardHelper {
    /**
     * Puts text on the clipboard and confirms with a short toast. A null text (or no context, as
     * for a detached fragment) copies nothing and shows nothing.
     */
    fun copy(context: Context?, text: String?, @StringRes messageRes: Int) {
        if (context == null || text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("card", text))
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
