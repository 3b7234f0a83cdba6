package unnamed

import androidx.fragment.app.FragmentManager
import ir.dradevo.kilid.R

/**
 * Reads the bank's answer to a call signed with a key it does not accept. A 403 that carries the
 * key header means the key was never activated (or was revoked); another 403 is a plain refusal.
 */
object SignatureErrorHelper {

    const val KEY_NOT_ACTIVATED_HEADER = "x-key-not-activated"

    @JvmStatic
    fun isKeyNotActivated(headerNames: Set<String>): Boolean =
        headerNames.any { it.equals(KEY_NOT_ACTIVATED_HEADER, ignoreCase = true) }

    @JvmStatic
    fun showAccessDenied(fragmentManager: FragmentManager) {
        DialogModel(
            titleTextRes = R.string.app_name,
            messageRes = R.string.access_denied_message,
        ).showDialog(fragmentManager, "access_denied")
    }
}
