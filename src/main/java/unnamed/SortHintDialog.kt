package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ir.dradevo.kilid.common.data.userinfo.UserInfo

/**
 * Tells the user, once, how to reorder accounts in the custom order: hold a row and drag it.
 */
class SortHintDialog(private val context: Context) {

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(StringIds.sort_hint_message)
            .setPositiveButton(StringIds.ok) { dialog, _ ->
                UserInfo.isShowHint = false
                dialog.dismiss()
            }
            .show()
    }
}
