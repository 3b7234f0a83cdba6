/*
 * Lets a user confirm a signing key on this device, or start activating it when the server reports
 * it inactive, by showing their identity details and offering unlock, activate, SMS, push-request
 * and help actions. Unlock and activate clicks either go through a user-auth step (onAuthInput,
 * answered in onAuthResult) whose signature the view model verifies, or call done directly.
 * Verification ends in done, which uses SMS activation when a source number is configured and
 * otherwise loads the user via checkSignature. The activation path runs validateRemoteActivation,
 * loadConfigs and checkRegistration, ending at the card fragment, a registration page or
 * checkSignature. Global objects (UserInfo, SmsActivationInfo, AppConfig) carry the shared state,
 * and the confirm button stays disabled from done until a network callback re-enables it.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.app.BaseApplication
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.common.domain.model.RegistrationState
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.databinding.FragmentKilidSignConfirmBinding
import ir.dradevo.kilid.framework.data.remote.interceptor.NoInternetException
import ir.dradevo.kilid.model.Configs
import ir.dradevo.kilid.model.RemoteActivationValidation
import ir.dradevo.kilid.model.SmsActivationInfo
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.model.body.PushAuthActivateBody
import ir.dradevo.kilid.model.body.RemoteActivationValidationBody
import ir.dradevo.kilid.model.body.SmsActivationBody
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import java.net.UnknownHostException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BuildConfig
import unnamed.ConfigRepository
import unnamed.ConfirmSignIntent
import unnamed.ConfirmSignViewEvent
import unnamed.ConfirmSignViewModel
import unnamed.DepositOwnerCallback
import unnamed.DeviceInfo
import unnamed.InfoDialog
import unnamed.IntentDestination
import unnamed.IntentProvider
import unnamed.RetrofitCallback
import unnamed.SecureFlagManager
import unnamed.SignRepository
import unnamed.SignatureErrorHelper
import unnamed.SnackbarHelper
import unnamed.viewBinding
import androidx.core.content.ContextCompat

/**
 * Declared open; navigateToMain is the one member that can be overridden.
 */
open class KilidConfirmSignFragment : BaseFragment(R.layout.fragment_kilid_sign_confirm) {

    private val binding: FragmentKilidSignConfirmBinding by viewBinding(FragmentKilidSignConfirmBinding::bind)

    val authViewModel by viewModel<ConfirmSignViewModel>()

    private val signRepository by inject<SignRepository>()

    private val appStateHolder by inject<ConfigRepository>()

    val intentFactory by inject<IntentProvider>()

    /**
     * Passed as the duration argument to SnackbarHelper.show when remote activation is refused.
     */
    private val timeout = 5000

    private fun onHelpClick(view: View) {
        InfoDialog(requireContext(), 1, null).show()
    }

    /**
     * Handles one-shot view model events: a verified signature continues the flow through done,
     * then refreshes the secure-flag manager and sets the flag; an inactive key shows the notice
     * dialog; other events are ignored.
     */
    private fun observeViewEvent(event: ViewEvent) {
        when (event) {
            is ConfirmSignViewEvent.SignatureVerified -> {
                done(event.goToRemoteActivation)
                SecureFlagManager.getInstance().refresh()
                setSecureFlag(true)
            }

            is ConfirmSignViewEvent.KeyNotActivated -> showKeyNotActivatedDialog()

            else -> {}
        }
    }

    /**
     * Only Loading shows the wait dialog; Loaded and every other state hide it, so the dialog
     * cannot stay up after an unknown state.
     */
    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Loaded -> hideWaitDialog()
            else -> hideWaitDialog()
        }
    }

    /**
     * Sends a push activation request for the tracking code of this device.
     */
    private fun sendActivationRequest() {
        // The body pairs the stored tracking code with this device's id; the request only shows a
        // message and does not change any screen state.
        signRepository.requestPushActivation(
            PushAuthActivateBody(
                UserInfo.trackingCode,
                DeviceInfo.deviceId()
            ),
            object : RetrofitCallback<Void?> {
                override fun onError(e: ResponseError) {
                    this@KilidConfirmSignFragment.showErrorMessage(e.message)
                }

                override fun onSuccess(response: Response<Void?>) {
                    this@KilidConfirmSignFragment.showSuccessMessage(R.string.activation_request_sent)
                }
            }
        )
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * The view arguments of these click handlers are unused; each forwards to the real action.
     */
    private fun onSmsClick(view: View) {
        sendActivationSms()
    }

    private fun onRequestClick(view: View) {
        sendActivationRequest()
    }

    private fun onUnlockClick(view: View) {
        // When this returns true, the user must authenticate first and the result arrives in
        // onAuthResult. Otherwise the flow proceeds directly.
        if (AppConfig.isCrashReportingEnabled()) {
            onAuthInput(
                UserAuthInput(UserAuthInput.Action.UNLOCK)
            )
        } else {
            done()
        }
    }

    /**
     * Same auth gate as unlock, but with the Activation action; without the gate done(true) allows
     * the inactive-key response to lead into activation instead of the notice dialog.
     */
    private fun onActivateClick(view: View) {
        if (AppConfig.isCrashReportingEnabled()) {
            onAuthInput(
                UserAuthInput(UserAuthInput.Action.Activation)
            )
        } else {
            done(true)
        }
    }

    fun sendActivationSms() {
        // Builds an smsto: URI addressed to the configured activation number, with the tracking
        // code as the message body, so the user's messaging app sends the activation SMS.
        val uri = Uri.parse("smsto:" + SmsActivationInfo.activationSourceNumber)
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", UserInfo.trackingCode)
        // NEW_TASK lets the messaging app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun setSecureFlag(allow: Boolean) {
        SecureFlagManager.getInstance().setSecureFlag(allow)
    }

    /**
     * Skipped when the view is not ready, so a late network callback cannot show a dialog over a
     * detached fragment.
     */
    private fun showKeyNotActivatedDialog() {
        if (isViewReady()) {
            val dialog = AlertDialog.Builder(context)
                .setMessage(R.string.sign_key_not_activated_message)
                .setTitle(R.string.app_name)
                .setNeutralButton(
                    R.string.ok
                ) { di, i -> dismissDialog(di, i) }
                .setCancelable(true)
                .create()
            // On API 24 and above the dialog's root view is forced to right-to-left layout.
            if (Build.VERSION.SDK_INT >= 24) {
                dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            dialog.show()
        }
    }

    /**
     * When the cache setting is on, the user goes to the tutorial; otherwise the root activity
     * refreshes its UI and the main destination reloads itself, but only while the fragment is
     * added, since both need the activity.
     */
    open fun navigateToMain() {
        if (AppConfig.isCacheEnabled()) {
            findNavController()
                .navigate(R.id.action_mainFragment_to_tutorialFragment)
        } else {
            if (isAdded) {
                (activity as RootActivity).refreshUi()
                findNavController()
                    .navigate(R.id.action_mainFragment_self)
            }
        }
    }

    /**
     * When either flavor name equals "keshavarzi" the remote-activation check runs first;
     * otherwise the user goes straight to card activation.
     */
    private fun navigateToActivation() {
        if ("keshavarzi" == BuildConfig.AppFlavor.AYANDE.flavorName || "keshavarzi" == BuildConfig.AppFlavor.SHAHR.flavorName) {
            validateRemoteActivation()
        } else {
            findNavController().navigate(
                R.id.action_mainFragment_to_kilidActivateByCardFragment
            )
        }
    }

    /**
     * Called with the outcome of the auth step; a verified result sends its signature to the view
     * model, Activation adding true as the second argument, and other actions are ignored.
     * Unverified results are left to the base class.
     */
    override fun onAuthResult(verify: UserAuthResult) {

        if (verify.isVerified) {

            when (verify.action) {
                UserAuthInput.Action.UNLOCK -> authViewModel.dispatch(
                    ConfirmSignIntent.VerifySignature(verify.signature)
                )

                UserAuthInput.Action.Activation -> authViewModel.dispatch(
                    ConfirmSignIntent.VerifySignature(
                        verify.signature,
                        true
                    )
                )

                else -> {}
            }
        } else {
            super.onAuthResult(verify)
        }
    }

    override fun onAuthError(errorMsg: Int) {
        showErrorMessage(getString(errorMsg))
    }


    /**
     * Restyles the confirm button with the accent background and stroke and white text; called
     * only when the activate button is hidden.
     */
    fun styleActivateButton() {
        binding.confirmButton.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.accent_color
                )
            )

            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )

            setStrokeColorResource(R.color.accent_color)
        }
    }

    /**
     * Fetch configs and decide whether a registration is needed.
     */
    private fun loadConfigs() {
        // Configs are fetched only once per application; when they are already cached, the stored
        // remote activation address is reused instead.
        val baseApplicationInstance = BaseApplication.getInstance()
        if (baseApplicationInstance?.configs == null) {
            appStateHolder.fetchConfigs(object : DepositOwnerCallback<Any?> {
                // Helper called from onSuccess, not a callback override; a null configs object
                // does nothing.
                fun onConfigs(configs: Configs?) {
                    configs?.let {
                        baseApplicationInstance?.configs = it
                        UserInfo.setReasons(it.reasons)
                        UserInfo.remoteActivationAddress = configs.remoteActivationAddress
                        UserInfo.customerRegistrationAddress = configs.customerRegistrationAddress
                        // Requires the configs to carry a remote activation address: the !! throws
                        // if it is null.
                        AppConfig.instance.remoteActivationAddress = configs.remoteActivationAddress!!
                        this@KilidConfirmSignFragment.checkRegistration(configs.remoteActivationAddress)
                    }
                }

                override fun onError(error: ResponseError) {
                    this@KilidConfirmSignFragment.showErrorMessage(error?.message)
                    // Stops the activate button's loading state so the user can retry.
                    binding.activateButton.stopLoading()
                }

                override fun onSuccess(data: Any?) {
                    onConfigs(data as Configs?)
                }
            })
        } else {
            // A non-empty address from UserInfo wins and is copied into AppConfig; null or ""
            // falls back to the AppConfig value, so both always agree before checkRegistration.
            var url = UserInfo.remoteActivationAddress
            if (url.isNullOrEmpty()) {
                url = AppConfig.instance.remoteActivationAddress
            } else {
                AppConfig.instance.remoteActivationAddress = url
            }
            checkRegistration(url)
        }
    }

    /**
     * Asks the server for the registration step of the tracking code at the given address.
     * ACCEPTED continues to checkSignature (with goToRemoteActivation false); REJECTED, REGISTERED
     * and INPROGRESS open registration with the server's response; any other state opens it with
     * an empty RegisterStepResponse.
     */
    private fun checkRegistration(url: String?) {
        signRepository.getRegisterStep(
            object : DepositOwnerCallback<Any?> {
                // Helper called from onSuccess with the cast result, not a callback override.
                fun onResult(data: RegisterStepResponse) {
                    when (data.state) {
                        RegistrationState.ACCEPTED -> checkSignature()
                        RegistrationState.REJECTED,
                        RegistrationState.REGISTERED,
                        RegistrationState.INPROGRESS -> openRegistrationPage(
                            data,
                            url
                        )

                        else -> openRegistrationPage(RegisterStepResponse(), url)
                    }
                }

                override fun onError(error: ResponseError) {
                    binding.activateButton.stopLoading()
                    this@KilidConfirmSignFragment.showErrorMessage(error?.message)
                }

                override fun onSuccess(data: Any?) {
                    onResult(data as RegisterStepResponse)
                }
            },
            url,
            binding.userInfoLayout.trackingCodeText.text.toString()
        )
    }

    /**
     * Starts the activate button's spinner and asks the server whether remote activation is
     * allowed for the stored national id. Allowed plus card activation opens the card fragment;
     * allowed without it continues to loadConfigs; refused stops the spinner and shows the
     * server's message as an error snackbar.
     */
    fun validateRemoteActivation() {
        binding.activateButton.startLoading()
        signRepository.validateRemoteActivation(
            object : DepositOwnerCallback<Any?> {
                fun onValidation(validation: RemoteActivationValidation?) {
                    // A null validation leaves the screen unchanged.
                    if (validation != null) {
                        if (validation.remoteActivation) {
                            if (SmsActivationInfo.activationByCard) {
                                this@KilidConfirmSignFragment.findNavController()
                                    .navigate(R.id.action_mainFragment_to_kilidActivateByCardFragment)
                            } else {
                                loadConfigs()
                            }
                        } else {
                            binding.activateButton.stopLoading()
                            SnackbarHelper.show(
                                requireView(),
                                R.color.white,
                                R.color.error_message,
                                timeout,
                                validation.message
                            )
                        }
                    }
                }

                override fun onError(error: ResponseError) {
                    binding.activateButton.stopLoading()
                    this@KilidConfirmSignFragment.handleError(error)
                }

                override fun onSuccess(data: Any?) {
                    onValidation(data as RemoteActivationValidation?)
                }
            },
            RemoteActivationValidationBody(UserInfo.nationalId)
        )
    }

    /**
     * Loads the user; a 403 with an inactive sign key leads to activation or a notice.
     */
    fun checkSignature(goToRemoteActivation: Boolean? = false) {
        // The wait dialog appears only when the activate button is not already loading, so the
        // activation path shows the button's spinner instead of a second indicator.
        if (!binding.activateButton.isLoading) {
            showWaitDialog()
        }
        signRepository.getUser(
            object : Callback<Any?> {
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    // Canceled calls and failures arriving after the fragment is detached are
                    // ignored; otherwise the confirm button is re-enabled and the message is
                    // chosen by failure type.
                    if (!call.isCanceled && this@KilidConfirmSignFragment.isAdded) {
                        binding.confirmButton.isEnabled = true
                        // Unknown host and the interceptor's no-internet exception both count as
                        // having no network; any other throwable is reported as a server error.
                        if (t is java.net.UnknownHostException || t is NoInternetException) {
                            this@KilidConfirmSignFragment.showErrorMessage(
                                R.string.no_network_available
                            )
                        } else {
                            this@KilidConfirmSignFragment.showErrorMessage(
                                R.string.retrofit_server_err
                            )
                        }
                        hideWaitDialog()
                        binding.activateButton.stopLoading()
                    }
                }

                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    // Responses arriving after the view is gone are dropped before any binding
                    // access.
                    if (!isViewReady()) {
                        return
                    }

                    hideWaitDialog()
                    binding.activateButton.stopLoading()
                    // Runs for every response that reaches the view, whether success or error.
                    cancelNotifications()
                    if (response.isSuccessful) {
                        // A successful response with no body is treated as an error and its
                        // message parsed from the response; a body is saved, which also navigates
                        // on.
                        val resp = response.body() as UserRest?
                        if (resp == null) {
                            this@KilidConfirmSignFragment.showErrorMessage(
                                RetrofitCallback.parseError(response).message
                            )
                        } else {
                            saveUserInfo(resp)
                        }
                    } else {
                        // A 403 whose header names mark the key as inactive leads into activation
                        // when this call came from the activation path, else to the notice dialog;
                        // any other 403 shows access denied, and other codes show the parsed error
                        // message.
                        if (response.code() == 403 && SignatureErrorHelper.isKeyNotActivated(response.headers().names())) {
                            // not activated
                            if (goToRemoteActivation == true) {
                                navigateToActivation()
                            } else {
                                showKeyNotActivatedDialog()
                            }
                        } else if (response.code() == 403 && !SignatureErrorHelper.isKeyNotActivated(response.headers().names())) {
                            SignatureErrorHelper.showAccessDenied(parentFragmentManager)
                        } else {
                            this@KilidConfirmSignFragment.showErrorMessage(
                                RetrofitCallback.parseError(response).message
                            )
                        }
                    }

                    // Re-enabled on every handled response, undoing the disable in done.
                    binding.confirmButton.isEnabled = true
                }
            }
        )
    }

    /**
     * Sends the national id and tracking code to the SMS activation endpoint; both must be
     * non-null, since !! throws otherwise. A response reaching a ready view hides the wait dialog
     * and saves the returned user.
     */
    fun activateWithSms() {
        showWaitDialog()
        signRepository.activateBySms(
            object : DepositOwnerCallback<Any?> {
                fun onActivation(data: UserRest?) {
                    if (!isViewReady()) {
                        return
                    }
                    hideWaitDialog()
                    saveUserInfo(data)
                    cancelNotifications()
                    binding.confirmButton.isEnabled = true
                }

                override fun onError(error: ResponseError) {
                    // A null error skips the message and notification cancel, but the confirm
                    // button is re-enabled in both cases.
                    error?.let {
                        this@KilidConfirmSignFragment.handleError(it)
                        cancelNotifications()
                    }
                    binding.confirmButton.isEnabled = true
                }

                override fun onSuccess(data: Any?) {
                    onActivation(data as UserRest?)
                }
            },
            SmsActivationBody(
                UserInfo.nationalId!!,
                UserInfo.trackingCode!!
            )
        )
    }

    /**
     * A null context makes the cast throw; that and any exception from cancel are swallowed, so
     * nothing is cancelled.
     */
    private fun cancelNotifications() {
        try {
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(-1)
        } catch (_: Exception) {
        }
    }

    /**
     * Disables the confirm button to block repeated taps until a callback re-enables it. A null or
     * empty activation source number verifies through checkSignature; any non-empty number uses
     * SMS activation instead, which ignores goToRemoteActivation.
     */
    fun done(goToRemoteActivation: Boolean? = false) {
        binding.confirmButton.isEnabled = false
        if (SmsActivationInfo.activationSourceNumber.isNullOrEmpty()) {
            checkSignature(goToRemoteActivation)
        } else {
            activateWithSms()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribes before the click handlers are set, so state and event callbacks are in place
        // when the first click dispatches.
        authViewModel.observe(this, ::observeViewState, ::observeViewEvent)

        binding.run {
            userInfoLayout.nationalIdText.text = UserInfo.nationalId
            // Non-Iranian users see the label for a foreign customer code instead of the national
            // id label.
            if (!UserInfo.isIranian) {
                userInfoLayout.nationalIdLabel.setText(R.string.foreign_customer_code)
            }
            userInfoLayout.deviceInfoText.text = DeviceInfo.deviceInfo()
            userInfoLayout.trackingCodeText.text = UserInfo.trackingCode.orEmpty().trim()

            // prepare activation sms button
            val smsSplit = smsActivationText.paintFlags
            // OR-ing keeps the existing paint flags and only adds underline.
            smsActivationText.paintFlags = smsSplit or Paint.UNDERLINE_TEXT_FLAG

            // A non-empty configured label replaces the default activation hint.
            activationHintText.text = if (!SmsActivationInfo.label.isNullOrEmpty()) {
                SmsActivationInfo.label
            } else {
                getString(
                    R.string.activate_keylead_hint
                )
            }

            if (SmsActivationInfo.activationSourceNumber.isNullOrEmpty()) {
                smsActivationText.visibility = View.GONE
                smsActivationDivider.visibility = View.GONE
            }

            // The activate button shows when card or video activation is offered; otherwise it is
            // hidden and the confirm button takes the accent styling.
            if (SmsActivationInfo.activationByCard || SmsActivationInfo.activationByVideo) {
                activateButton.visibility = View.VISIBLE
                activationDivider.visibility = View.VISIBLE
            } else {
                activateButton.visibility = View.GONE
                styleActivateButton()
            }

            activateButton.setOnClickListener { onActivateClick(it) }

            confirmButton.setOnClickListener { onUnlockClick(it) }

            smsActivationText.setOnClickListener { onSmsClick(it) }

            pushRequestButton.setOnClickListener { onRequestClick(it) }

            // Runs after the source-number check, so this flag decides the SMS link's final
            // visibility, while the SMS divider hidden earlier stays hidden.
            if (SmsActivationInfo.activationBySms) {
                smsActivationText.visibility = View.VISIBLE
                activationDivider.visibility = View.VISIBLE
            } else {
                smsActivationText.visibility = View.GONE
            }

            pushRequestButton.visibility =
                if (AppConfig.instance.isPushActivationEnabled) View.VISIBLE else View.GONE

            helpButton.setOnClickListener { onHelpClick(it) }

            footerText.text = DeviceInfo.versionName()
        }
    }

    /**
     * Stops the activate spinner before leaving, then opens the registration destination built by
     * the intent provider with the step response and address.
     */
    private fun openRegistrationPage(
        data: RegisterStepResponse,
        url: String?
    ) {
        binding.activateButton.stopLoading()
        startActivity(
            intentFactory.createIntent(
                requireContext(),
                IntentDestination.Registration(data, url)
            )
        )
    }

    /**
     * A null user does nothing; otherwise the name pair, cif and avatar are stored in UserInfo,
     * the user is marked active, and the flow moves on to navigateToMain.
     */
    private fun saveUserInfo(rest: UserRest?) {
        rest?.let {
            UserInfo.names = it.namePair
            UserInfo.cif = it.cif
            UserInfo.avatar = it.avatar
            UserInfo.isActive = true

            navigateToMain()
        }
    }
}
