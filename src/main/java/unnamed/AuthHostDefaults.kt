package unnamed

import android.view.View
import android.view.ViewGroup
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
     * A host that does not handle results itself leaves them to its activity.
     */
    fun onAuthResult(host: AuthHost, result: UserAuthResult) {
        host.requireBaseActivity().handleUserAuthResult(result)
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
     * Puts the fragment in place of the host, in the host's container, on the back stack.
     */
    fun navigateTo(host: AuthHost, target: Fragment) {
        val fragment = host.asFragment()
        val container = (fragment.view?.parent as? ViewGroup)?.id ?: View.NO_ID
        fragment.parentFragmentManager.beginTransaction()
            .replace(container, target)
            .addToBackStack(null)
            .commit()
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
