package unnamed

import androidx.fragment.app.FragmentManager
import ir.dradevo.kilid.R

/**
 * The notice shown when the bank refuses a call made through a VPN.
 */
object VpnDialogs {

    @JvmStatic
    fun show(fragmentManager: FragmentManager) {
        DialogModel(
            titleTextRes = R.string.app_name,
            messageRes = R.string.vpn_turn_off_message,
        ).showDialog(fragmentManager, "vpn_dialog")
    }
}
