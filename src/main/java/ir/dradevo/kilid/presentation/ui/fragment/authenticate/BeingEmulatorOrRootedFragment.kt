/*
 * Shows the result of a device check that is passed in through the fragment's arguments. onCreate
 * reads a message resource id and a check type. onViewCreated, which runs after it, acts on that
 * type. For the emulator and root checks it shows a long toast and closes the host activity. For
 * the fingerprint hardware check it shows the message in the layout. For "Nothing" it closes the
 * activity at once. The close button always finishes the activity.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.os.Bundle
import android.view.View
import android.widget.Toast
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentRootOrEmulatorBinding
import unnamed.BuildConfig.AppFlavor
import unnamed.viewBinding

class BeingEmulatorOrRootedFragment : BaseFragment(R.layout.fragment_root_or_emulator) {

    private val binding by viewBinding(FragmentRootOrEmulatorBinding::bind)

    /**
     * This is the message used when the fragment has no arguments at all.
     */
    private var messageResId = R.string.emulator_devices_message

    private var checkType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist, this replaces the default with whatever int is stored under
            // the key.
            messageResId = it.getInt("DEVICE_IS_EMULATOR_OR_ROOTED")
            // A missing key leaves checkType empty, which matches no branch below.
            checkType = it.getString("CHECK_TYPE", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any check type not listed here, including an empty one, leaves the screen open with only
        // the close button active.
        when (checkType) {
            "DeveloperMode" -> {
                // Developer mode needs no action here.
            }

            "Emulator", "Root" -> {
                Toast.makeText(
                    requireContext(),
                    getString(messageResId),
                    Toast.LENGTH_LONG
                ).show()

                // The safe call skips finishing if the fragment is no longer attached to an
                // activity.
                activity?.finish()
            }

            "FingerprintHardware" -> {
                binding.messageText.text = resources.getString(messageResId)
            }

            "Nothing" -> {
                activity?.finish()
            }
        }

        if ("keshavarzi" == AppFlavor.KESHAVARZI.flavorName) {
            // The close button takes the primary colour only when this literal equals the
            // KESHAVARZI flavor's name.
            binding.closeButton.setBackgroundColor(resources.getColor(R.color.primary_color))
        }

        binding.closeButton.setOnClickListener {
            activity?.finish()
        }
    }
}
