package ir.dradevo.kilid.cheque.chakad.main

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentChakadBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChakadEvent
import unnamed.ChakadViewModel
import unnamed.ChakadViewEvent
import unnamed.observe
import unnamed.Environment
import unnamed.setOnClick
import unnamed.viewBinding

/**
 * Fragment for the main Chakad service screen.
 *
 * This fragment uses [ChakadViewModel] to manage state and [FragmentChakadBinding] to access UI elements.
 * The fragment observes the ViewModel's ViewState (wait dialog, errors, messages)
 * and ViewEvent (navigation, UI refresh).
 */
class ChakadFragment : BaseFragment(R.layout.fragment_chakad) {

    val binding by viewBinding(FragmentChakadBinding::bind)

    /**
     * Provides navigation actions to other Chakad-related screens.
     */
    internal val navigator = ChakadNavigation

    /**
     * The ViewModel that handles the business logic for the Chakad main UI.
     * Injected using Koin.
     */
    val viewModel: ChakadViewModel by viewModel()

    /**
     * Called when the view is created. Sets the title, observes ViewModel state/events,
     * and sends the initial Init event to the ViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.chekad_service)

        // Tying observation to viewLifecycleOwner stops callbacks after the view is destroyed, so
        // binding is only touched while it exists.
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observerViewEvent)

        // Init is sent only after the observers are registered, so the states and events it
        // triggers have a listener.
        viewModel.sendEvent(ChakadEvent.Init)
    }

    /**
     * Handles changes in the ViewState emitted by the ViewModel.
     * Updates UI based on the current state (e.g., wait dialog, error, message).
     *
     * @param viewState The current state from the ViewModel.
     */
    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.DismissWaitDialog -> {
                hideWaitDialog()
            }

            is ViewState.ShowWaitDialog -> {
                showWaitDialog()
            }

            is ViewState.Error -> {
                // The wait dialog is hidden first so it does not stay over the error.
                hideWaitDialog()
                showErrorMessage(viewState.message) // Common error handling
            }

            is ViewState.Message -> {
                hideWaitDialog()
                showErrorMessage(viewState.message)
            }

            else -> {}
        }
    }

    /**
     * Handles one-shot events (ViewEvent) emitted by the ViewModel.
     * Triggers actions like navigation or refreshing the main button.
     *
     * @param event The one-shot event from the ViewModel.
     */
    fun observerViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Error -> showErrorMessage(event) // Handle common events
            is ChakadViewEvent.CertificateReady -> { // Event indicating a certificate is ready to be shown
                // The cast throws ClassCastException if the event carries any other type of info.
                findNavController().navigate(navigator.certificate(event.info as DigitalCertificateInfo))
            }
            is ChakadViewEvent.Refresh -> { // Event to refresh part of the UI, e.g., button text
                // Listeners and the button text are set only here, so until the ViewModel sends
                // Refresh the buttons do nothing on tap. Repeating it replaces the old listeners
                // rather than adding more.
                binding.setupClickListeners() // Re-setup click listeners and the text on the main button
            }

            else -> {}
        }
    }

    /**
     * Sets up the main button text and the click listeners for the UI elements in the fragment.
     * Called when the ViewModel sends a Refresh event.
     */
    private fun FragmentChakadBinding.setupClickListeners() {
        // Set the text for the main action button depending on whether Namad is active
        electronicCertificateBtn.text = if (Environment.INSTANCE.isNamad())
            // The label reflects isNamad() only as of the last Refresh, so a Refresh must follow
            // any change to it.
            getString(R.string.electronic_certificate_namad)
        else
            getString(R.string.electronic_certificate_request)

        // Listener for the main electronic certificate button
        electronicCertificateBtn.setOnClickListener {
            // isNamad() is checked again at tap time, so the action follows the current
            // environment even if the label set above is older.
            if (Environment.INSTANCE.isNamad()) {
                viewModel.sendEvent(ChakadEvent.OnMainButtonClick)

            } else {
                // A non-null wage goes straight to the Namad screen, and a null one goes to the
                // request screen instead.
                if (UserInfo.digitalCertificateWage != null) {
                    // With existing wage info, navigate to the Namad (digital certificate) screen
                    findNavController().navigate(navigator.namad())
                } else {

                    findNavController().navigate(navigator.request(""))
                }
            }
        }

        chequeBookBtn.setOnClick {
            showChequeRequestFragment()
        }
        chequeBookTv.setOnClick {
            showChequeRequestFragment()
        }

        chequeRequestBtn.setOnClick {
            showChequeBookFragment()
        }
        chequeRequestTv.setOnClick {
            showChequeBookFragment()
        }

        cartableBtn.setOnClick {
            showCartableFragment()
        }
        cartableTv.setOnClick {
            showCartableFragment()
        }
    }

    /**
     * Navigates to the Cartable screen.
     */
    private fun showCartableFragment() {
        findNavController().navigate(navigator.cartable())
    }

    /**
     * Navigates to the Cheque Book screen.
     */
    private fun showChequeBookFragment() {
        findNavController().navigate(navigator.chequeBook())
    }

    /**
     * Navigates to the Cheque Request screen.
     */
    private fun showChequeRequestFragment() {
        findNavController().navigate(navigator.chequeRequest())
    }
}
