package unnamed

import androidx.fragment.app.FragmentManager
import ir.dradevo.kilid.R

/**
 * Helpers for the bank's answers about the session. A 403 that carries the session header means
 * the bank ended this device's registration; one without it means only the session has ended.
 */
object ResultUtils {

    const val SESSION_HEADER = "x-session-expired"

    @JvmStatic
    fun hasSessionHeader(headerNames: Set<String>): Boolean =
        headerNames.any { it.equals(SESSION_HEADER, ignoreCase = true) }

    @JvmStatic
    fun showSessionDialog(fragmentManager: FragmentManager) {
        DialogModel(
            titleTextRes = R.string.app_name,
            messageRes = R.string.session_expired_message,
        ).showDialog(fragmentManager, "session_dialog")
    }
}
