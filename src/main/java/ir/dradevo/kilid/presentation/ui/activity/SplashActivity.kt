/*
 * Runs the splash screen that gates entry into RootActivity: it checks the device with
 * RootDetector, fetches server configs, checks for app updates, plays the Lottie intro and then
 * opens RootActivity. When fingerprint is supported and a signature is registered, this flow waits
 * until SignatureViewModel reports an unlock. Each step sets one of the flags isAnimationFinished,
 * isConfigFinished and isCreated and then calls startNavigation, which returns until all of them
 * (and isRefreshedSignature) are true. The EventBus subscription lives from onResume to onPause.
 * The config request is cancelled in onStop and sent again in onStart if it had not answered.
 */
package ir.dradevo.kilid.presentation.ui.activity

import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.google.firebase.messaging.FirebaseMessaging
import ir.dradevo.kilid.app.BaseApplication
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ActiveCerts
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.framework.data.remote.interceptor.NoInternetException
import ir.dradevo.kilid.model.Configs
import ir.dradevo.kilid.model.SendSMSModel
import ir.dradevo.kilid.model.Version
import ir.dradevo.kilid.model.event.InactiveSignatureEvent
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AnimationIds
import unnamed.AppUtils
import unnamed.AttachmentFileStore
import unnamed.Authentication
import unnamed.BaseActivity
import unnamed.CertificateUtils
import unnamed.CommonStringIds
import unnamed.DepositOwnerCallback
import unnamed.InstallSourceDialog
import unnamed.LayoutIds
import unnamed.LicenseHolder
import unnamed.AppSnackbar
import unnamed.PaymentUtils
import unnamed.RawIds
import unnamed.RequestResult
import unnamed.RestClient
import unnamed.ResultUtils
import unnamed.RootDetector
import unnamed.SessionManager
import unnamed.SessionTracker
import unnamed.SignatureAction
import unnamed.SignatureEvent
import unnamed.SignatureStatus
import unnamed.SignatureViewModel
import unnamed.SmsRepository
import unnamed.StringIds
import unnamed.UpdateCallbacks
import unnamed.UpdateDialog
import unnamed.UpdateViewModel
import unnamed.VersionRepository
import unnamed.ViewEvent
import unnamed.ViewIds
import unnamed.ViewState
import unnamed.showDialog

class SplashActivity : BaseActivity() {
    private val apiService: RestClient by inject()
    val signatureViewModel: SignatureViewModel by viewModel()
    val updateViewModel: UpdateViewModel by viewModel()
    val sessionManager: SessionManager by inject()
    private val versionRepository: VersionRepository by inject()
    private val smsRepository: SmsRepository by inject()
    /**
     * Both Koin lookups are lazy and resolve on the first .value access: the license holder when
     * onCreate starts collecting its status, the bus in onResume.
     */
    private val signatureRepository: Lazy<LicenseHolder> = KoinJavaComponent.inject(LicenseHolder::class.java)
    private val eventBus: Lazy<EventBus> = KoinJavaComponent.inject(EventBus::class.java)

    /**
     * These four flags gate startNavigation, and each is set by its own step. isRefreshedSignature
     * starts true and is not changed in this class, so only the other three hold navigation back.
     */
    private var isAnimationFinished: Boolean = false
    private var isConfigFinished: Boolean = false
    private var isCreated: Boolean = false
    private var isRefreshedSignature: Boolean = true
    /**
     * Tracks whether this activity is registered on the EventBus, so each onResume registration is
     * paired with exactly one onPause unregistration.
     */
    private var observedOnResume: Boolean = false
    /**
     * Set once the exit dialog has been shown, and passed on to RootActivity as the
     * "showed_dialog_403" extra.
     */
    private var observedOnExitDialog: Boolean = false
    /**
     * Holds the most recent configs request, so it can be cancelled in onStop or before a new
     * request is sent.
     */
    private var call: Call<Configs>? = null
    /**
     * True from enqueue until a callback that was not cancelled runs. A cancelled request
     * therefore leaves it true, which is what onStart checks.
     */
    private var isConfigRequestPending: Boolean = false
    private var updateAlert: UpdateDialog? = null

    /**
     * Reset to 10 each time the animation flow starts.
     */
    private var expiredRetry = 10

    companion object {
        /** Starts the app again from the splash, as after a change of language. */
        fun newIntentForLanguageReset(context: Context): Intent = Intent(context, SplashActivity::class.java)
    }

    /**
     * With animations enabled and a Lottie view present, the animation plays at double speed, and
     * the animation flag is set only when it ends. Any other view type sets the flag at once. With
     * animations disabled, the flag is set and getConfigs runs again. This cancels the request
     * startNavigationFlow has just enqueued, because that call counts as executed, and sends a
     * fresh one.
     */
    private fun startAnimationFlow() {
        if (AppConfig.getInstance().isAnimationEnabled()) {
            expiredRetry = 10
            val animationView = findViewById<View>(ViewIds.animation_view)

            if (animationView is LottieAnimationView) {
                animationView.setAnimation(RawIds.splash)
                animationView.setImageAssetsFolder("images")
                animationView.playAnimation()
                animationView.renderMode = RenderMode.AUTOMATIC
                animationView.speed = 2F
                // The logo stays hidden while the Lottie animation plays and is faded in when it
                // ends.
                val logo: View? = animationView.findViewById(ViewIds.logo)
                logo?.visibility = View.GONE

                animationView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        val bounceAnim = AnimationUtils.loadAnimation(this@SplashActivity, AnimationIds.fadein)
                        logo?.apply {
                            startAnimation(bounceAnim)
                            visibility = View.VISIBLE
                        }
                        // The flag update and the navigation check are posted to the main loop, so
                        // they run on a later pass after the logo's fade-in has started.
                        val handler = Handler()
                        handler.post {
                            isAnimationFinished = true
                            startNavigation()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                })
            } else {
                isAnimationFinished = true
                startNavigation()
            }
        } else {
            expiredRetry = 10
            isAnimationFinished = true
            getConfigs()
        }
    }

    /**
     * Cancels any previous request before sending a new one. Both callbacks return early on a
     * cancelled call, so neither isConfigRequestPending nor any dialog is touched, and onStart can
     * resend the request. A successful response hands control to apply(version), which decides
     * when isConfigFinished becomes true.
     */
    fun getConfigs() {
        if (call?.isExecuted == true)
            call?.cancel()
        val configsCall = apiService.getConfigs()
        isConfigRequestPending = true
        configsCall.enqueue(object : Callback<Configs> {
            override fun onFailure(call: Call<Configs>, t: Throwable) {
                if (call.isCanceled) return
                isConfigRequestPending = false
                // Unknown-host and no-internet failures show the no-network message. SSL handshake
                // failures show no dialog. Every other failure shows the server error message.
                // Each dialog offers retry, which calls getConfigs, and exit.
                if (t is UnknownHostException || t is NoInternetException) {
                    showErrorDialog(StringIds.no_network_available)
                } else if (t !is SSLHandshakeException) {
                    if (AppConfig.getInstance().useAlertDialogs()) {
                        showErrorDialog(StringIds.retrofit_server_err)
                    } else {
                        showErrorDialog(StringIds.retrofit_server_err)
                    }
                }
            }

            override fun onResponse(call: Call<Configs>, response: Response<Configs>) {
                if (call.isCanceled) return
                isConfigRequestPending = false
                if (response.isSuccessful && response.body() != null) {
                    // The update check starts before the configs are stored. The stores below
                    // still run in this same callback after apply returns.
                    this@SplashActivity.apply(response.body()?.version)
                    val configs = response.body()
                    (application as BaseApplication).setConfigs(configs)
                    // Certificates are synced only when the server sends an activeCerts list.
                    configs?.activeCerts?.let {
                        syncCertificates(it)
                    }
                    UserInfo.setChakadEnabled(configs?.features?.chakad?.enabled ?: false)
                    UserInfo.setForeignerEnabled(configs?.features?.foreigner?.enabled ?: false)
                    UserInfo.digitalCertificateWage = (configs?.digitalCertificateWage?.toString())
                    UserInfo.setReasons(configs?.reasons)
                    UserInfo.setIdentityPublicKey(configs?.identity?.publicKey)
                    // The per-file size limit is stored as the string form of
                    // AppUtils.parseSizeMb's result, or "0.0" when the server sends none.
                    UserInfo.maxSizePerFile = (
                        configs?.destinationAttachment?.maxSizePerFile?.let {
                            AppUtils.parseSizeMb(
                                it
                            ).toString()
                        }
                            ?: "0.0"
                    )
                    UserInfo.totalNumberOfFiles = (configs?.destinationAttachment?.totalNumberOfFiles ?: "0")
                    UserInfo.customerRegistrationAddress = (configs?.customerRegistrationAddress ?: "")
                    UserInfo.remoteActivationAddress = (configs?.remoteActivationAddress ?: "")
                    // Receiver limits fall back to -1 when the server omits them.
                    UserInfo.setIssueMaxReceiversCount(
                        configs?.pichakLimits?.issue?.maxReceiversCount
                            ?: -1
                    )
                    UserInfo.setTransferMaxReceiversCount(
                        configs?.pichakLimits?.transfer?.maxReceiversCount
                            ?: -1
                    )
                } else {
                    // A 403 without a session header opens the session dialog. Any other failure
                    // offers retry and exit, either through a plain AlertDialog or through
                    // showErrorDialog, depending on the config setting.
                    if (response.code() == 403 && !ResultUtils.hasSessionHeader(response.headers().names())) {
                        ResultUtils.showSessionDialog(supportFragmentManager)
                    } else {
                        if (AppConfig.getInstance().useAlertDialogs())
                            AlertDialog.Builder(this@SplashActivity)
                                .setMessage(StringIds.connection_error)
                                .setPositiveButton(StringIds.retry) { _: DialogInterface?, _: Int ->
                                    getConfigs()
                                }
                                .setNegativeButton(StringIds.exit) { _: DialogInterface?, _: Int ->
                                    finish()
                                }
                                .show()
                        else {
                            showErrorDialog(StringIds.retrofit_server_err)
                        }
                    }
                }
            }
        })
        call = configsCall
    }

    // Saves certificates that are new on the server and deletes local ones that are no longer active
    fun syncCertificates(activeCerts: ArrayList<String>) {
        // Ids are compared as strings. For example, stored ["1","2"] and active ["2","3"] fetch
        // certificate 3 and delete "1". toInt throws NumberFormatException if a new id is not
        // numeric.
        val storedCerts = AttachmentFileStore.INSTANCE.listCertificateIds(applicationContext)
        val removedCerts = storedCerts.filter { !activeCerts.contains(it) }
        val newCerts = activeCerts.filter { !storedCerts.contains(it) }.map { it.toInt() }
        if (newCerts.isNotEmpty()) {
            saveCertificates(newCerts)
        }
        if (removedCerts.isNotEmpty()) {
            for (id in removedCerts) {
                AttachmentFileStore.INSTANCE.deleteCertificate(filesDir, id)
            }
        }
    }

    /**
     * Runs on GlobalScope, so the fetch and the file writes continue even after this activity
     * finishes.
     */
    fun saveCertificates(crts: List<Int>) {
        GlobalScope.launch {
            versionRepository.getActiveCerts(crts).collect(CertificateSaver(this@SplashActivity))
        }
    }

    /**
     * Acts only on successful results. Each entry whose certificate text passes
     * CertificateUtils.isValidCertificate is written to files/certificates/certificate_<id>.crt. A
     * null id falls back to the entry's list index, so a second entry without an id becomes
     * certificate_1.crt.
     */
    private class CertificateSaver(private val activity: SplashActivity) :
        FlowCollector<RequestResult<*>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: RequestResult<*>) {
            if (value is RequestResult.Success) {
                (value.data as ArrayList<ActiveCerts>?)?.forEachIndexed { index, activeCerts ->
                    activeCerts.certificate?.also { certificate ->
                        if (CertificateUtils.isValidCertificate(certificate.toByteArray())) {
                            val id = activeCerts.id ?: index
                            AttachmentFileStore.INSTANCE.writeStringToFile(certificate, "${activity.filesDir.absolutePath}/certificates/", "${activity.filesDir.absolutePath}/certificates/certificate_$id.crt")
                        }
                    }
                }
            }
        }
    }

    override val contentRootView: View
        get() = findViewById(android.R.id.content)

    private fun setBusEnabled(enabled: Boolean) {
        SessionTracker.getInstance().setEnabled(enabled)
    }

    /**
     * On the fingerprint path, an unlock is requested right away and the button lets the user
     * retry. The navigation flow starts only after the Unlocked event reaches handleLoginSuccess.
     * Without fingerprint, the flow starts directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_splash)
        setupHideKeyboardOnOutsideClick(findViewById(ViewIds.splashContainer))
        val textView = findViewById<TextView>(ViewIds.version_splash)
        textView.text = PaymentUtils.getVersionName()

        if (AppConfig.isFingerprintSupported() && UserInfo.hasRegisteredSignature()) {
            findViewById<View>(ViewIds.finger_print).visibility = View.VISIBLE
            findViewById<View>(ViewIds.finger_print).setOnClickListener {
                sendUserAuthInput(UserAuthInput(UserAuthInput.Action.UNLOCK))
            }
            signatureViewModel.observe(this, ::observeViewState, ::observeViewEvent)
            sendUserAuthInput(UserAuthInput(UserAuthInput.Action.UNLOCK))
        } else {
            startNavigationFlow()
        }

        // While the activity is at least STARTED, an Inactive signature status runs the same
        // handler as the bus event, passing null.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                signatureRepository.value.observeStatus().collectLatest { status ->
                    if (status is SignatureStatus.Inactive) {
                        inactiveSignature(null)
                    }
                }
            }
        }
    }

    /**
     * A registered signature leads to the non-cancelable exit dialog. Otherwise, a stored sign key
     * leads to the key-not-activated notice. With neither, nothing happens.
     */
    @Subscribe
    fun inactiveSignature(inactiveSignatureEvent: InactiveSignatureEvent?) {
        if (UserInfo.hasRegisteredSignature()) {
            showExitDialog()
            return
        }
        if (UserInfo.hasSignKey()) {
            showKeyNotActivatedDialog()
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the flag keeps register and
     * unregister balanced across resume and pause.
     */
    override fun onPause() {
        if (observedOnResume) {
            eventBus.value.unregister(this)
            observedOnResume = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!observedOnResume) {
            eventBus.value.register(this)
            observedOnResume = true
        }
    }

    override fun onStart() {
        super.onStart()
        // A config request cancelled in onStop before it answered is sent again.
        if (isConfigRequestPending && call?.isCanceled == true)
            getConfigs()
    }

    /**
     * Cancelling here makes both config callbacks return early. isConfigRequestPending then stays
     * true, so onStart sends the request again.
     */
    override fun onStop() {
        super.onStop()
        if (call?.isExecuted == true)
            call?.cancel()
    }

    /**
     * Unless isImmediately is set, this returns until every flag is true. For example, if the
     * animation ends first it returns, and the later config result passes. The install-source
     * warning, when enabled, takes precedence over opening RootActivity.
     */
    fun startNavigation(isImmediately: Boolean = false) {
        if (!isImmediately &&
            (!isAnimationFinished || !isConfigFinished
                    || !isCreated || !isRefreshedSignature)
        ) {
            return
        }

        if (AppConfig.checksInstallSource() && UserInfo.isInstallSourceWarningEnabled()) {
            showInstallSourceDialog()
            return
        }

        openRootActivity(isImmediately)
    }

    /**
     * The incoming intent's extras are copied after the splash's own extras, so an incoming key
     * with the same name overwrites them. The activity's intent is replaced before the start, and
     * the splash finishes.
     */
    fun openRootActivity(isImmediately: Boolean = false) {
        val mainActivity = Intent(this, RootActivity::class.java)

        if (observedOnExitDialog)
            mainActivity.putExtra("showed_dialog_403", true)

        mainActivity.putExtra("login_from_splash", true)
        mainActivity.putExtra("root_check", isImmediately)
        val extras = intent.extras
        if (extras != null)
            mainActivity.putExtras(extras)
        intent = mainActivity
        startActivity(intent)
        finish()
    }

    /**
     * Runs after a fingerprint unlock. The activation SMS path resumes startNavigationFlow once
     * the SMS call answers. Session tracking starts in both cases, with dual authentication marked
     * only in BOTH mode.
     */
    fun handleLoginSuccess() {
        if (needsSignatureCheck()) {
            sendActivationSms()
        } else {
            startNavigationFlow()
        }
        SessionTracker.getInstance().start()
        setBusEnabled(true)
        if (UserInfo.getAuthMode() == Authentication.Mode.BOTH.value) {
            SessionTracker.getInstance().setDualAuth(true)
        }
    }

    /**
     * Auth errors appear as a snackbar on the focused view, or on the content frame when nothing
     * has focus.
     */
    override fun onAuthFlowStep(errorMsg: Int) {
        val errorSnackBar = AppSnackbar.fromText(getString(errorMsg))
        errorSnackBar.show(currentFocus ?: findViewById(android.R.id.content))
    }

    /**
     * Only a verified UNLOCK result forwards its signature to the view model. Unverified results
     * go to the base handling.
     */
    override fun handleUserAuthResult(userAuthResult: UserAuthResult) {
        if (userAuthResult.isVerified) {
            if (userAuthResult.action == UserAuthInput.Action.UNLOCK) {
                signatureViewModel.onAction(SignatureAction.Unlock(userAuthResult.signature))
            }
        } else {
            super.handleUserAuthResult(userAuthResult)
        }
    }

    /**
     * The second element of RootDetector's result decides the path. When it is true, navigation
     * happens at once with root_check=true, and configs, session, topic and animation are all
     * skipped. onSplashCreated runs before startAnimationFlow, so its navigation check returns,
     * because the animation flag is still false.
     */
    fun startNavigationFlow() {
        if (RootDetector.check(this, AppConfig.getSecurityConfig()).second as Boolean) {
            startNavigation(true)
            return
        }
        getConfigs()
        sessionManager.attach(this)
        onSplashCreated()
        updateTopicSubscription()
        startAnimationFlow()
    }

    fun onSplashCreated() {
        isCreated = true
        startNavigation()
    }

    /**
     * Cannot be dismissed without the action, which clears application data and closes every
     * activity in the task.
     */
    private fun showExitDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(StringIds.exit_dialog_message)
            .setCancelable(false)
            .setPositiveButton(StringIds.exit_app_action) { dialog, _ ->
                (application as BaseApplication).clearApplicationData()
                finishAffinity()
                dialog.dismiss()
            }.show()
        observedOnExitDialog = true
    }

    /**
     * The SMS outcome is not inspected. Success and error both close the wait dialog and continue
     * into startNavigationFlow.
     */
    fun sendActivationSms() {
        showWaitDialog()
        smsRepository.sendSms(object : DepositOwnerCallback<SendSMSModel> {
            override fun onSuccess(model: SendSMSModel?) {
                dismissWaitDialog()
                startNavigationFlow()
            }

            override fun onError(error: ResponseError) {
                dismissWaitDialog()
                startNavigationFlow()
            }
        })
    }

    /**
     * True only when fingerprint is supported, the auth mode is not BOTH and a mobile number is
     * stored.
     */
    fun needsSignatureCheck(): Boolean {
        return AppConfig.isFingerprintSupported() &&
                Authentication.Mode.BOTH.value != UserInfo.getAuthMode() &&
                !TextUtils.isEmpty(UserInfo.getMobileNumber())
    }

    /**
     * A null version ends the config step. If stableBuildNumber exceeds 109, an update dialog
     * offers only exit, so isConfigFinished is never set on that path. If lastBuildNumber exceeds
     * 109, a dialog with a later option appears unless the skipped build is 109. Example: stable
     * 105, last 112 and skipped 109 lead straight to navigation. Otherwise a stored dismissal of
     * 109 skips checkVersion.
     */
    fun apply(version: Version?) {
        if (version == null) {
            isConfigFinished = true
            startNavigation()
            return
        }

        // Forced update
        if (version.stableBuildNumber > 109) {
            updateAlert =
                UpdateDialog(
                    updateViewModel,
                    this, object : UpdateCallbacks {

                        override fun onError(e: Exception?) {}

                        override fun onExitClicked() {
                            finish()
                        }
                    }, version
                )
            updateAlert?.show()
            return
        } else if (version.lastBuildNumber > 109) {
            // Optional update, not offered again once postponed for this build
            if (UserInfo.getSkippedUpdateBuild() != 0 && UserInfo.getSkippedUpdateBuild() == 109) {
                isConfigFinished = true
                startNavigation()
                return
            }
            updateAlert =
                UpdateDialog(
                    updateViewModel,
                    this, object : UpdateCallbacks {

                        override fun onLaterClicked() {
                            UserInfo.setSkippedUpdateBuild(109)
                            isConfigFinished = true
                            startNavigation()
                        }

                        override fun onError(e: Exception?) {}

                        override fun onExitClicked() {
                            finish()
                        }

                    }, version
                )
            updateAlert?.show()
            return
        }

        if (UserInfo.getDismissedUpdateBuild() != 0 && UserInfo.getDismissedUpdateBuild() == 109) {
            isConfigFinished = true
            startNavigation()
            return
        }
        checkVersion()
    }

    private fun checkVersion() {
        val currentVersion =
            if (Regex("^(\\d+\\.)\\b(\\d+\\.)\\b(\\*|\\d+)$").matches("1.3.33")) "1.3.33" + ".0" else "1.3.33"
        versionRepository.checkVersion(
            currentVersion,
            object : DepositOwnerCallback<Version> {
                override fun onSuccess(result: Version) {
                    dismissWaitDialog()

                    updateAlert = UpdateDialog(
                        updateViewModel,
                        this@SplashActivity,
                        UpdateDialogListener(this@SplashActivity),
                        result, true
                    )

                    updateAlert?.show()
                }

                override fun onError(error: ResponseError?) {
                    dismissWaitDialog()
                    isConfigFinished = true
                    startNavigation()
                }
            })
    }

    /**
     * Only dismissal is handled. It records 109 as the dismissed build, so apply skips
     * checkVersion on later launches, and lets navigation continue.
     */
    private class UpdateDialogListener(private val activity: SplashActivity) :
        UpdateCallbacks {
        override fun onDismissed() {
            UserInfo.setDismissedUpdateBuild(109)
            activity.isConfigFinished = true
            activity.startNavigation()
        }
    }

    /**
     * Retry sends the configs request again, and exit finishes the splash.
     */
    fun showErrorDialog(resId: Int) {
        AlertDialog.Builder(this@SplashActivity)
            .setMessage(resId)
            .setPositiveButton(StringIds.retry) { _, _ -> getConfigs() }
            .setNegativeButton(StringIds.exit) { _, _ -> finish() }
            .setCancelable(true)
            .show()
    }

    fun showKeyNotActivatedDialog() {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(StringIds.sign_key_not_activated_message)
            .setTitle(StringIds.app_name)
            .setNegativeButton(CommonStringIds.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .create()

        // The dialog is forced to right-to-left layout on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            alertDialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        alertDialog.show()
    }

    /**
     * Accepting turns the warning off for later launches. Either answer opens RootActivity, which
     * then carries root_check=false.
     */
    fun showInstallSourceDialog() {
        val message = getString(
            StringIds.install_from_secure_sources_message,
            AppConfig.getInstallSource()
        )
        InstallSourceDialog(
            message,
            callback = { accepted: Boolean ->
                if (accepted) {
                    UserInfo.setInstallSourceWarningEnabled(false)
                }
                openRootActivity()
            },
            isCancelable = true
        ).showDialog(supportFragmentManager, allowStateLoss = false)
    }

    /**
     * The topic is stored when the subscribe task completes, and the completion listener runs
     * whether or not the task succeeded.
     */
    fun subscribeToVersionTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("android_1.3.33").addOnCompleteListener {
            UserInfo.setFirebaseTopic("android_1.3.33")
        }
    }

    /**
     * With no stored topic, it subscribes. A stored topic that differs is unsubscribed, cleared
     * and then replaced. A matching topic needs nothing.
     */
    fun updateTopicSubscription() {
        val topic = UserInfo.getFirebaseTopic()
        if (topic == null) {
            subscribeToVersionTopic()
            return
        }
        if (topic != "android_1.3.33") {
            unsubscribeFromTopic(topic)
        }
    }

    fun unsubscribeFromTopic(oldVersionName: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(oldVersionName).addOnCompleteListener {
            UserInfo.setFirebaseTopic(null)
            subscribeToVersionTopic()
        }
    }

    /**
     * Only Loading shows the wait dialog. Every other state dismisses it.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Loading -> {
                showWaitDialog()
            }
            is ViewState.Loaded -> {
                dismissWaitDialog()
            }
            else -> {
                dismissWaitDialog()
            }
        }
    }

    /**
     * Missing server-error fields default to code 0, an empty message and a set holding one empty
     * name. Events other than these two are ignored.
     */
    private fun observeViewEvent(event: ViewEvent) {
        when (event) {
            is SignatureEvent.Unlocked -> {
                handleLoginSuccess()
            }
            is ViewEvent.ServerError -> {
                handleServerError(
                    event.code ?: 0,
                    event.message ?: "",
                    event.headerNames ?: setOf("")
                )
            }
        }
    }

    /**
     * A 403 without a session header opens the session dialog. A 403 with one shows the exit
     * dialog without setting observedOnExitDialog. Any other code shows the message in a snackbar.
     */
    fun handleServerError(code: Int, msg: String, headerNames: Set<String>) {
        if (code == 403 && !ResultUtils.hasSessionHeader(headerNames)) {
            ResultUtils.showSessionDialog(supportFragmentManager)
        } else {
            if (code == 403)
                androidx.appcompat.app.AlertDialog.Builder(this@SplashActivity)
                    .setMessage(StringIds.exit_dialog_message)
                    .setCancelable(false)
                    .setPositiveButton(StringIds.exit_app_action) { dialog, _ ->
                        (application as BaseApplication).clearApplicationData()
                        finishAffinity()
                        dialog.dismiss()
                    }.show()
            else
                AppSnackbar.fromText(msg).show(currentFocus ?: findViewById(android.R.id.content))
        }
    }

    /**
     * Every finish, including those triggered from dialogs and openRootActivity, applies the slide
     * transition.
     */
    override fun finish() {
        overridePendingTransition(AnimationIds.slid_in_right, AnimationIds.slid_in_right)
        super.finish()
    }
}
