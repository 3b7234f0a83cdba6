package ir.dradevo.kilid.presentation.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.StringIds

/**
 * Tells a user who has not activated Kilid yet that the service needs it; "activate" asks the
 * main screen (its "request_activation" receiver) to open the kilid tab.
 */
class ActivateKilidDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(StringIds.activate_kilid_message)
            .setPositiveButton(StringIds.activate_kilid) { _, _ ->
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("request_activation"))
            }
            .setNegativeButton(StringIds.cancel, null)
            .create()
}
