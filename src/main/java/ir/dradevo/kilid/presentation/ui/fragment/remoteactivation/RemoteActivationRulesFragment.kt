/*
 * Shows the remote activation rules step. The host activity's controls are hidden while the rules
 * are on screen; tapping confirm shows the step message and brings the controls back. The title is
 * recolored only when a build flavor name matches a fixed string.
 */
package ir.dradevo.kilid.presentation.ui.fragment.remoteactivation

import android.os.Bundle
import android.view.View
import ir.dradevo.kilid.presentation.ui.activity.RemoteActivationActivity
import ir.dradevo.kilid.sharedfeatures.fragment.StepBaseFragment
import unnamed.BuildConfig
import unnamed.ColorIds
import unnamed.FragmentRemoteActivationRulesBinding
import unnamed.LayoutIds
import unnamed.setMessage
import unnamed.viewBinding

class RemoteActivationRulesFragment :
    StepBaseFragment(LayoutIds.fragment_remote_activation_rules) {

    val binding by viewBinding(FragmentRemoteActivationRulesBinding::bind)

    /**
     * Requires the host to be RemoteActivationActivity; any other host makes the casts here throw
     * ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RemoteActivationActivity).hideControls()

        // Unless the SHAHR flavor's name equals this string, the title keeps its layout color.
        if (BuildConfig.AppFlavor.SHAHR.getFlavorName() == "keshavarzi")
            binding.titleText.setTextColor(requireContext().resources.getColor(ColorIds.primary_color))

        binding.confirmButton.setOnClickListener {
            showMessage()
            (activity as RemoteActivationActivity).showControls()
        }
    }

    /**
     * Called from the confirm click, before the controls are shown again.
     */
    override fun showMessage() {
        setMessage(getMessageView())
    }
}
