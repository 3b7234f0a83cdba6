/*
 * Decides the first screen after launch. On creation it runs the device integrity check, then the
 * device security check, and only when both pass does it navigate to a destination chosen from
 * AppConfig flags and the stored UserInfo state. When security is not set up, it opens a setup
 * screen with a request key and listens for a fragment result under that same key. A true result
 * resumes the normal navigation. Navigation to the next screen happens only when the fragment was
 * created without an arguments bundle.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.DeviceIntegrityChecker
import unnamed.FragmentRootBinding
import unnamed.LayoutIds
import unnamed.NavigationIds
import unnamed.SecurityChecker
import unnamed.viewBinding

internal class RootFragment : BaseFragment(LayoutIds.fragment_root) {

    private val binding by viewBinding(FragmentRootBinding::bind)
    /**
     * Null only when the fragment has no arguments, because getBoolean with a default always
     * yields a value; navigateToNextScreen checks exactly that.
     */
    private var notificationArg: Boolean? = null
    private lateinit var securityChecker: SecurityChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        notificationArg = arguments?.getBoolean("notification", false)
        securityChecker = SecurityChecker(requireContext())

        checkRootAndSecurity()

        // The key must match the REQUEST_KEY sent in navigateToSecuritySetup so that the setup
        // screen's result reaches this listener; a false or missing result does nothing.
        setFragmentResultListener("ROOT_FRAGMENT_SECURITY_REQUEST_KEY") { _, result ->
            val succeeded = result.getBoolean("FRAGMENT_RESULT")
            if (succeeded) {
                navigateToNextScreen()
            }
        }
    }

    fun checkRootAndSecurity() {
        // A true first element sends the user to the blocking screen, and the second and third
        // elements are passed on as its message id and check type.
        val checkResult = DeviceIntegrityChecker.check(requireContext(), AppConfig.getRootCheckConfig())

        when {
            checkResult.first -> {
                showEmulatorOrRootedScreen(checkResult.second, checkResult.third)
            }
            !isSecurityConfigured() -> {
                navigateToSecuritySetup()
            }
            else -> {
                navigateToNextScreen()
            }
        }
    }

    /**
     * Branches are tried in order. For example, with rules enabled, rules not yet seen and an
     * active user, the rules screen is chosen. When phone registration is enabled, its branch
     * always decides the result. Otherwise an active user with a national id goes to main, a null
     * national id leads to onboarding or national code registration, and any other case, such as
     * an inactive user with a national id, goes to signature key generation.
     */
    fun nextDestination(): Int = when {
        AppConfig.isRulesAndConditionsEnabled() && !UserInfo.isRulesHasBeenSeen && UserInfo.isActive ->
            NavigationIds.action_rootFragment_to_rulesAndConditionsFragment

        AppConfig.isPhoneRegistrationEnabled() -> {
            if (UserInfo.isActive) {
                NavigationIds.action_rootFragment_to_mainFragment
            } else if (AppConfig.getInstance().isOnBoardingEnabled() && UserInfo.nationalId == null)
                NavigationIds.action_rootFragment_to_onBoardingFragment
            else {
                // When a phone is saved but not verified, the destination depends on whether
                // signature keys are optional.
                if (TextUtils.isEmpty(UserInfo.phone))
                    NavigationIds.action_rootFragment_to_getPhoneFragment
                else if (!UserInfo.isPhoneVerified) {
                    if (AppConfig.isSignatureKeysOptional())
                        NavigationIds.action_rootFragment_to_mainFragment
                    else
                        NavigationIds.action_rootFragment_to_generateSignatureKeysFragment

                } else {
                    NavigationIds.action_rootFragment_to_mainFragment
                }
            }
        }

        UserInfo.run { isActive && !TextUtils.isEmpty(nationalId) } -> NavigationIds.action_rootFragment_to_mainFragment
        AppConfig.getInstance().isOnBoardingEnabled() && UserInfo.nationalId == null -> NavigationIds.action_rootFragment_to_onBoardingFragment
        UserInfo.nationalId == null -> NavigationIds.action_rootFragment_to_registerNationalCodeFragment
        else -> NavigationIds.action_rootFragment_to_generateSignatureKeysFragment
    }

    /**
     * Returns false when the device is not secure or when the status equals
     * SECURITY_NOT_CONFIGURED; any other status counts as configured.
     */
    fun isSecurityConfigured(): Boolean {
        val checker = securityChecker

        if (!checker.isDeviceSecure()) {
            return false
        }

        return when (checker.getSecurityStatus()) {
            SECURITY_NOT_CONFIGURED -> false
            else -> true
        }
    }

    fun showEmulatorOrRootedScreen(messageId: Int, checkType: String) {
        val bundle = bundleOf(
            "DEVICE_IS_EMULATOR_OR_ROOTED" to messageId,
            "CHECK_TYPE" to checkType
        )

        findNavController().navigate(
            NavigationIds.action_rootFragment_to_beingEmulatorOrRootedFragment,
            bundle
        )
    }

    fun navigateToNextScreen() {
        if (notificationArg == null) {
            findNavController().navigate(nextDestination())
        }
    }

    fun navigateToSecuritySetup() {
        val bundle = bundleOf(
            "REQUEST_KEY" to "ROOT_FRAGMENT_SECURITY_REQUEST_KEY"
        )
        findNavController().navigate(
            NavigationIds.action_rootFragment_to_securityNotSetFragment,
            bundle
        )
    }

    companion object {
        private const val SECURITY_NOT_CONFIGURED = 11
    }
}
