package unnamed

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult

/**
 * The behaviour AuthHost screens share unless they override it.
 */
object AuthHostDefaults {

    /**
     * The host's authenticator runs the prompt and reports back to this host.
     */
    fun onAuthInput(host: AuthHost, input: UserAuthInput) {
        host.requireBaseActivity().authHandler!!.authenticateWithFragment(input, host)
    }

    /**
     * A result belongs to the host that asked for it: the activity gets only those of the prompts
     * it starts itself, so a screen's own DEACTIVATE (the Chakad profile's) does not deactivate the
     * app; SettingFragment hands its DEACTIVATE to the activity itself.
     */
    fun onAuthResult(host: AuthHost, result: UserAuthResult) {
    }

    fun onAuthError(host: AuthHost, @StringRes messageRes: Int) {
        val fragment = host.asFragment()
        val view = fragment.view ?: return
        SnackbarHelper.message(fragment.getString(messageRes)).show(view)
    }

    /**
     * Goes up in the navigation graph; a fragment outside a NavHost pops its own back stack.
     */
    fun handleBack(host: AuthHost) {
        val fragment = host.asFragment()
        try {
            if (!NavHostFragment.findNavController(fragment).navigateUp()) {
                fragment.requireActivity().finish()
            }
        } catch (e: IllegalStateException) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /**
     * Puts the fragment in the activity's fragment_container beside the navigation host, which it
     * hides, on the activity's back stack; back (or handleBack) pops it and shows the host again.
     */
    fun navigateTo(host: AuthHost, target: Fragment) {
        val manager = host.asFragment().requireActivity().supportFragmentManager
        val transaction = manager.beginTransaction().replace(ViewIds.fragment_container, target)
        manager.findFragmentById(ViewIds.nav_host_fragment)?.let { transaction.hide(it) }
        transaction.setPrimaryNavigationFragment(target).addToBackStack(null).commit()
    }

    /**
     * Asks for authentication for the action; token is the saved pattern, route the view that
     * started it. Without an action there is nothing to authenticate.
     */
    fun handleAuthAction(
        host: AuthHost,
        token: String?,
        action: UserAuthInput.Action?,
        request: PaymentRequest?,
        route: View?,
    ) {
        action ?: return
        host.onAuthInput(
            UserAuthInput(
                action = action,
                savedPattern = token,
                view = route,
                paymentRequest = request ?: PaymentRequest(),
            )
        )
    }
}
