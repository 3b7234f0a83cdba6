/*
 * Shows the waiting screen for a user whose signature keys are not active yet, filling in the
 * national id, tracking code and app version, and offering buttons to request activation, refresh
 * the user, show an info dialog or open web activation. A successful refresh stores the fetched
 * user in UserInfo, marks the user active and then calls navigateNext, which picks the main, rules
 * or tutorial screen. The fragment is registered on the EventBus only between onStart and onStop,
 * and in that window inactive-signature, error and VPN events open dialogs. Pressing back goes to
 * national code registration instead of popping.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentGenerateSignatureKeysBinding
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.model.body.PushAuthActivateBody
import ir.dradevo.kilid.model.event.InactiveSignatureEvent
import ir.dradevo.kilid.model.event.ShowErrorEvent
import ir.dradevo.kilid.model.event.VpnTurnOffEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.java.KoinJavaComponent.inject
import retrofit2.Response
import unnamed.CommonStringIds
import unnamed.DepositOwnerCallback
import unnamed.DeviceInfo
import unnamed.InfoDialog
import unnamed.IntegerIds
import unnamed.LayoutIds
import unnamed.PaymentUtils
import unnamed.Utils
import unnamed.RetrofitCallback
import unnamed.SnackbarHelper
import unnamed.StringIds
import unnamed.UserService
import unnamed.ViewIds
import unnamed.VpnDialogs
import unnamed.viewBinding

/**
 * Turns the fragment's root view into its generated binding, so viewBinding can create the binding
 * from the fragment's view.
 */
private object GenerateSignatureKeysFragmentBinder : (View) -> FragmentGenerateSignatureKeysBinding{
    override fun invoke(p1: View): FragmentGenerateSignatureKeysBinding {

        return FragmentGenerateSignatureKeysBinding.bind(p1)
    }
}

class GenerateSignatureKeysFragment : BaseFragment(LayoutIds.fragment_generate_signature_keys) {

    private val eventBus by inject<EventBus>(EventBus::class.java)
    private val userService by inject<UserService>(UserService::class.java)
    private val binding by viewBinding(GenerateSignatureKeysFragmentBinder)

    /**
     * True while this fragment is registered on the EventBus, so onStart and onStop each register
     * or unregister at most once; greenrobot EventBus rejects registering the same subscriber
     * twice.
     */
    private var registered = false

    /**
     * With no tutorial items, goes straight to the main screen; otherwise the rules screen is
     * shown only when contacts sync is enabled and the rules are unseen, and every other case
     * opens the tutorial with both flags false.
     */
    private fun navigateNext() {
        if (Utils.loadTutorialItems(resources).isEmpty()) {
            findNavController().navigate(ViewIds.action_generateSignatureKeysFragment_to_mainFragment)
            // The hosting activity is finished right after navigating, and the method returns so
            // no second navigation runs.
            activity?.finish()
            return
        }
        if (AppConfig.isContactsSyncEnabled()) {
            if (!UserInfo.isRulesHasBeenSeen) {
                UserInfo.isRulesHasBeenSeen = false
                findNavController()
                    .navigate(ViewIds.action_generateSignatureKeysFragment_to_rulesAndConditionsFragment)
            } else {
                val args = bundleOf(
                    "IS_FROM_PROFILE" to false,
                    "IS_FROM_ROOT" to false
                )
                findNavController()
                    .navigate(ViewIds.action_generateSignatureKeysFragment_to_tutorialFragment, args)
            }
        } else {
            val args = bundleOf(
                "IS_FROM_PROFILE" to false,
                "IS_FROM_ROOT" to false
            )
            findNavController()
                .navigate(ViewIds.action_generateSignatureKeysFragment_to_tutorialFragment, args)
        }
    }

    /**
     * Fetches the user from the service, and only a successful response moves the user past this
     * screen; on error the message is shown in a snackbar and the screen stays.
     */
    private fun refreshUserInfo() {
        userService.fetchUser(object : DepositOwnerCallback<UserRest?> {
            override fun onSuccess(user: UserRest?) {
                try {
                    // The callback can arrive after the fragment is detached, so context is
                    // checked first; any exception is swallowed so the notification cleanup cannot
                    // stop the steps below.
                    if (context != null) {
                        val notificationManager =
                            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(-1)
                    }
                } catch (ignored: Exception) {
                }
                user?.let {
                    UserInfo.names = it.namePair
                    UserInfo.cif = it.cif
                    UserInfo.avatar = it.avatar
                }
                // Set even when the response user is null, so a null body still counts as
                // activated and still navigates.
                UserInfo.isActive = true
                navigateNext()
            }

            override fun onError(error: ResponseError) {
                SnackbarHelper.message(error.message).show(view)
            }
        })
    }

    private fun showInfoDialog() {
        InfoDialog(
            requireContext(), 1, null
        ).show()
    }

    private fun openActivationUrl() {
        val url = getString(StringIds.web_activation_url)
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        startActivity(intent)
    }

    /**
     * Sends the tracking code and device id; success only shows a confirmation and does not change
     * UserInfo, so the user still has to refresh to continue.
     */
    private fun requestActivation() {
        userService.activate(
            PushAuthActivateBody(UserInfo.trackingCode, DeviceInfo.deviceId()),
            object : RetrofitCallback<Void?>  {
                override fun onError(error: ResponseError) {
                    // Errors go to BaseFragment's handleServiceError.
                    handleServiceError(error, null)
                }

                override fun onSuccess(response: Response<Void?>) {
                    showSuccessMessage(StringIds.activation_request_sent)
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        if (!registered) {
            eventBus.register(this)
            registered = true
        }
    }

    override fun onStop() {
        if (registered) {
            eventBus.unregister(this)
            registered = false
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(StringIds.generate_signature_keys_title)
        binding.nationalIdText.text = UserInfo.nationalId
        // An id whose length equals the foreign_code_length resource is labelled as a foreign
        // customer code; other lengths keep the default label.
        UserInfo.nationalId?.let { nationalId ->
            if (nationalId.length == resources.getInteger(IntegerIds.foreign_code_length)) {
                binding.nationalIdLabel.setText(StringIds.foreign_customer_code)
            }
        }
        binding.versionText.setText(DeviceInfo.versionName())
        // A null tracking code becomes empty, and trim drops leading and trailing characters at or
        // below space, which covers whitespace and control characters.
        binding.trackingCodeText.setText(UserInfo.trackingCode.orEmpty().trim { it <= ' ' })

        // The activation request button is shown only when the config enables it.
        binding.activationRequestButton.isVisible = AppConfig.instance.isActivationRequestEnabled()

        addBackPressedCallback(viewLifecycleOwner){
            findNavController().navigate(ViewIds.action_generateSignatureKeysFragment_to_registerNationalCodeFragment)

        }
        binding.activationRequestButton.setOnClickListener {
            requestActivation()
        }
        binding.refreshButton.setOnClickListener {
            refreshUserInfo()
        }
        binding.infoButton.setOnClickListener {
            showInfoDialog()
        }
        binding.webActivationButton.setOnClickListener {
            openActivationUrl()
        }
    }

    /**
     * This handler and the ShowErrorEvent handler share a name and show the same dialog; EventBus
     * picks the handler by parameter type, and events arrive only between onStart and onStop.
     */
    @Subscribe
    fun showErrorMessage(event: InactiveSignatureEvent) {
        AlertDialog.Builder(context)
                .setMessage(getString(StringIds.sign_not_activated_message))
                .setTitle(StringIds.app_name)
                .setNeutralButton(CommonStringIds.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setCancelable(true)
                .show()
    }

    @Subscribe
    fun vpnTurnOff(event: VpnTurnOffEvent) {
        // Shown on the parent fragment manager.
        VpnDialogs.show(parentFragmentManager)
    }

    @Subscribe
    fun showErrorMessage(event: ShowErrorEvent) {
        AlertDialog.Builder(context)
                .setMessage(getString(StringIds.sign_not_activated_message))
                .setTitle(StringIds.app_name)
                .setNeutralButton(CommonStringIds.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setCancelable(true)
                .show()
    }

    companion object
}
