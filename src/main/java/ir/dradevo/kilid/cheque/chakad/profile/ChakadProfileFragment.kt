/*
 * Shows the natural-profile screen and drives activation, deactivation and update of that profile.
 * The layout is first set from ChakadProfileInfo.status. The action button either asks to confirm
 * deactivation or starts authentication for activation, and the update button asks to confirm an
 * update. Authentication goes through handleAuthAction and returns in onAuthResult, where it
 * becomes a ProfileRequest sent to the view model while a wait dialog shows. Success events show a
 * message that pops the screen and switch the layout to the new state.
 */
package ir.dradevo.kilid.cheque.chakad.profile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentCreateChakadProfileBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.domain.model.UserProfileStatus
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.KeyStoreHelper
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChakadProfileEvent
import unnamed.ChakadProfileInfo
import unnamed.ChakadProfileViewModel
import unnamed.DialogModel
import unnamed.DialogQuestion
import unnamed.ProfileAction
import unnamed.ProfileRequest
import unnamed.hide
import unnamed.invisible
import unnamed.show
import unnamed.showDialog
import unnamed.viewBinding
import unnamed.observe
import java.security.Signature

class ChakadProfileFragment : BaseFragment(R.layout.fragment_create_chakad_profile) {

    private val binding by viewBinding(FragmentCreateChakadProfileBinding::bind)
    private val viewModel: ChakadProfileViewModel by viewModel()

    /**
     * Only the NotRegistered, Deactivated and Activated statuses change the views; any other
     * status leaves them as the layout declares them.
     */
    private fun setupStatusViews() {
        setTitleRes(binding.root, R.string.natural_profile)
        when (ChakadProfileInfo.status) {
            // Profile not active yet: offer activation only
            UserProfileStatus.NotRegistered.value,
            UserProfileStatus.Deactivated.value -> {
                binding.bullet1.invisible()
                binding.bullet2.hide()
                binding.profileUpdate.hide()
                binding.profileUpdateMessageSecond.setText(R.string.profile_description_activation)
                binding.profileUpdateMessageFirst.hide()
                binding.profileAction.setText(R.string.submit_request)
                binding.profileTitle.setText(R.string.create_natural_profile_user)
            }

            UserProfileStatus.Activated.value -> {
                binding.profileTitle.setText(R.string.managing_natural_profile_user)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupStatusViews()

        // Neither button reaches the view model directly: each passes through confirmation,
        // authentication or both first.
        binding.profileAction.setOnClickListener { onActionButtonClick(it) }
        binding.profileUpdate.setOnClickListener { onUpdateButtonClick(it) }

        binding.userName.text = UserInfo.getFullName()
        binding.nationalCode.text = UserInfo.nationalId.toString()

        viewModel.observe(
            viewLifecycleOwner,
            ::observeViewState,
            ::observeProfileEvents
        )
    }

    /**
     * Closes the wait dialog opened by performAuthAction once the view model reports Success,
     * Error or Idle; any other state leaves it open.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Success<*> -> hideWaitDialog()
            is ViewState.Error -> hideWaitDialog()
            is ViewState.Idle -> hideWaitDialog()
            else -> {}
        }
    }

    /**
     * The three success events share one handler, keyed by the ProfileAction they carry; events
     * other than these and Error are ignored.
     */
    private fun observeProfileEvents(event: ViewEvent) {
        when (event) {
            is ChakadProfileEvent.ActivationSucceeded -> handleActionSuccess(event.action)
            is ChakadProfileEvent.DeactivationSucceeded -> handleActionSuccess(event.action)
            is ChakadProfileEvent.UpdateSucceeded -> handleActionSuccess(event.action)
            is ViewEvent.Error -> showErrorMessage(event)
            else -> Unit
        }
    }

    /**
     * Shows the matching success dialog, and for activation or deactivation also reworks the
     * layout, while an update leaves the layout unchanged; the wait dialog is closed afterwards.
     */
    private fun handleActionSuccess(action: ProfileAction) {
        when (action) {
            ProfileAction.DeActivation -> {
                showSuccessMessage(R.string.profile_deactivate_success_message)
                updateActivationState(false)
            }

            ProfileAction.Update -> showSuccessMessage(R.string.profile_update_success_message)

            ProfileAction.Activation -> {
                showSuccessMessage(R.string.profile_activate_success_message)
                updateActivationState(true)
            }
        }
        hideWaitDialog()
    }

    /**
     * Confirming the dialog pops this fragment off the navigation back stack.
     */
    private fun showSuccessMessage(message: Int) {
        DialogModel(
            messageRes = message,
            onYesResponse = { findNavController().popBackStack() }
        ).showDialog(parentFragmentManager)
    }

    /**
     * Sets the views for a new activation state without re-reading ChakadProfileInfo.status. After
     * activation it shows the bullets, the update button and both messages, and offers
     * deactivation. After deactivation it only disables update and offers a new request, leaving
     * the other views as they were.
     */
    private fun updateActivationState(isActivated: Boolean) {
        binding.profileTitle.setText(R.string.managing_natural_profile_user)
        if (isActivated) {
            binding.bullet1.show()
            binding.bullet2.show()
            binding.profileUpdate.show()
            binding.profileUpdateMessageSecond.setText(R.string.profile_description_deactivation)
            binding.profileUpdateMessageFirst.show()
            setUpdateEnabled(true)
            binding.profileAction.setText(R.string.profile_deactivation)
        } else {
            setUpdateEnabled(false)
            binding.profileAction.setText(R.string.submit_request)
        }
    }

    private fun setUpdateEnabled(isEnable: Boolean) {
        binding.profileUpdate.isEnabled = isEnable
    }

    /**
     * The choice is made on ChakadProfileInfo.status. Activated leads to a deactivation
     * confirmation; any other status starts activation authentication at once, with an empty
     * PaymentRequest.
     */
    private fun onActionButtonClick(view: View?) {
        if (ChakadProfileInfo.status == UserProfileStatus.Activated.value) {
            showConfirmDialog(ProfileAction.DeActivation)
        } else {
            handleAuthAction(UserInfo.pattern, UserAuthInput.Action.Activation, PaymentRequest(), this.view)
        }
    }

    private fun onUpdateButtonClick(view: View?) = showConfirmDialog(ProfileAction.Update)

    /**
     * Receives the result of authentication started by handleAuthAction. If no signature came
     * back, a new one from KeyStoreHelper is used for the request.
     */
    override fun onAuthResult(signPatternVerify: UserAuthResult) {
        super.onAuthResult(signPatternVerify)
        signPatternVerify?.let {
            performAuthAction(it.action, it.signature ?: KeyStoreHelper.newSignature())
        }
    }

    /**
     * The wait dialog opens before the request is sent. It closes at once for any action other
     * than DEACTIVATE, Activation or Update, since no request is sent then.
     */
    private fun performAuthAction(
        action: UserAuthInput.Action,
        signature: Signature
    ) {
        showWaitDialog()
        when (action) {
            UserAuthInput.Action.DEACTIVATE ->
                viewModel.sendAction(ProfileRequest.Deactivate(signature))

            UserAuthInput.Action.Activation ->
                viewModel.sendAction(ProfileRequest.Activate(signature))

            UserAuthInput.Action.Update ->
                viewModel.sendAction(ProfileRequest.Update(signature))

            else -> hideWaitDialog()
        }
    }

    /**
     * Only a yes answer starts authentication for the matching UserAuthInput action; other actions
     * show no dialog.
     */
    private fun showConfirmDialog(action: ProfileAction) {
        when (action) {
            ProfileAction.DeActivation -> DialogQuestion(
                titleTextRes = R.string.profile_deactivation,
                messageRes = R.string.are_you_sure_for_this,
                onYesResponse = {
                    handleAuthAction(
                        UserInfo.pattern,
                        UserAuthInput.Action.DEACTIVATE,
                        PaymentRequest(),
                        view
                    )
                }
            ).showDialog(parentFragmentManager)

            ProfileAction.Update -> DialogQuestion(
                titleTextRes = R.string.profile_update,
                messageRes = R.string.are_you_sure_for_this,
                onYesResponse = {
                    handleAuthAction(
                        UserInfo.pattern,
                        UserAuthInput.Action.Update,
                        PaymentRequest(),
                        view
                    )
                }
            ).showDialog(parentFragmentManager)

            else -> {}
        }
    }
}
