package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to confirm taking this device off their account. With an app lock the user is
 * told the lock will be asked for next.
 */
class DeactivateDialog(
    private val context: Context,
    private val lockManager: LockManager,
    private val onConfirm: () -> Unit,
) {

    fun show() {
        val message = if (lockManager.isLockEnabled()) {
            R.string.deactivate_confirm_with_lock
        } else {
            R.string.deactivate_confirm
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.deactivate_title)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
