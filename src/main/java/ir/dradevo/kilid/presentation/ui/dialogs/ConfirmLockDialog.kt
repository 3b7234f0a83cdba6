/*
 * Shows a yes/no confirmation dialog from the dialog_confirm_lock layout, where both buttons
 * dismiss it through the companion's handlers. Neither handler hands a result back to the caller,
 * so which button was pressed is not reported.
 */
package ir.dradevo.kilid.presentation.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseDialogFragment

class ConfirmLockDialog : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_confirm_lock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.yes).setOnClickListener { onYesClicked(this, it) }
        view.findViewById<View>(R.id.no).setOnClickListener { onNoClicked(this, it) }
    }

    companion object {
        private fun onYesClicked(dialog: ConfirmLockDialog, view: View) {
            dialog.javaClass
            dialog.dismiss()
        }

        private fun onNoClicked(dialog: ConfirmLockDialog, view: View) {
            dialog.dismiss()
        }
    }
}
