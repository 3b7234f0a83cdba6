/*
 * Shows a prompt to set a device lock or enroll a fingerprint, and moves to the root screen once
 * SecurityChecker reports an acceptable state. The check runs when the view is created and again
 * on every resume. Returning from the security settings screen therefore moves the user on without
 * further input.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.navigation.fragment.findNavController

import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment

import unnamed.FragmentSecurityNotSetBinding
import unnamed.SecurityChecker
import unnamed.viewBinding

class SecurityNotSetFragment : BaseFragment(R.layout.fragment_security_not_set) {
    private val binding by viewBinding(FragmentSecurityNotSetBinding::bind)

    /**
     * Taken from the "REQUEST_KEY" argument; it stays empty when there are no arguments or that
     * key is absent.
     */
    private var requestKey: String = ""

    companion object

    private fun showFingerprintIcon() {
        binding.securityImage.setImageResource(R.drawable.ic_fingerprint_black_48dp)
        binding.securityMessage.let {
            it.setText(R.string.enroll_fingerprint_msg)
        }
    }

    private fun showPasscodeIcon() {
        binding.securityImage.setImageResource(R.drawable.ic_set_passcode)
        binding.securityMessage.let {
            it.setText(R.string.register_lock_msg)
        }
    }

    fun openSecuritySettings() {
        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    /**
     * Status 11 shows the fingerprint prompt, the other listed statuses go to root, and any
     * unlisted value leaves the screen unchanged.
     */
    fun checkSecurityStatus() {
        if (SecurityChecker(requireContext()).isDeviceSecure().not()) {
            showPasscodeIcon()
        } else {
            when (SecurityChecker(requireContext()).checkBiometricStatus()) {
                -2 -> navigateToRoot()
                -1 -> navigateToRoot()
                0 -> navigateToRoot()
                15 -> navigateToRoot()
                12 -> navigateToRoot()
                11 -> showFingerprintIcon()
                1 -> navigateToRoot()
            }
        }
    }

    fun navigateToRoot() {
        val navController = findNavController()
        // The check can run again after the fragment has already left, for example in onResume
        // right after onViewCreated. Navigating only when the current destination owns this action
        // avoids the exception NavController throws for an unknown action.
        if (navController.currentDestination?.getAction(R.id.action_securityNotSetFragment_to_rootFragment) != null) {
            navController.navigate(R.id.action_securityNotSetFragment_to_rootFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            requestKey = it.getString("REQUEST_KEY") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        checkSecurityStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        checkSecurityStatus()

        binding.settingsButton.setOnClickListener { openSecuritySettings() }
    }
}
