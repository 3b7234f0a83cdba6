/*
 * Shows one message in a view-bound dialog with a transparent window background, plus a close
 * button that dismisses it. The message is read from the arguments in onCreate, the binding lives
 * from onCreateView to onDestroyView, and onViewCreated fills the bound views.
 */
package ir.dradevo.kilid.presentation.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ir.dradevo.kilid.common.view.base.BaseDialogFragment
import ir.dradevo.kilid.databinding.DialogNotificationBinding

class NotificationDialogFragment : BaseDialogFragment() {

    /**
     * Non-null only while the view exists; reading binding outside that span throws a
     * NullPointerException.
     */
    private var _binding: DialogNotificationBinding? = null
    private val binding get() = _binding!!
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key leaves the message empty rather than
        // failing.
        message = arguments?.getString("NOTIFICATION_MESSAGE") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy after its view is
        // gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)

        binding.apply {
            messageText.text = message
            closeButton.setOnClickListener {onCloseClicked(this@NotificationDialogFragment,it)}
        }
    }

    companion object {
        private fun onCloseClicked(fragment: NotificationDialogFragment,view: View){
            fragment.dismiss()
        }
    }
}
