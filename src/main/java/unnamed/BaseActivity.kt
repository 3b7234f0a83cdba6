/*
 * Base class for the app's activities that wires shared security, session and UI behavior before
 * and around each subclass's own setup. attachBaseContext blocks to read the stored language and
 * wraps the context for locale and view inflation; onCreate then marks the window secure, installs
 * the default authenticator and starts collectors for session expiry, SSL expiry and deactivation
 * view states. Authentication runs as a loop: sendUserAuthInput either opens the passcode screen
 * or delegates to authHandler, and both routes end in handleUserAuthResult. Repositories, the lock
 * manager and the view model come from Koin lazily, so nothing is resolved until first used.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.navigation.NavigationView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.hawk.SecureRepo
import ir.dradevo.kilid.presentation.ui.activity.SplashActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * Subclasses must supply contentRootView; the other open hooks have empty defaults.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object

    private var waitDialog: ProgressDialog? = null

    /**
     * Each Koin lookup is deferred until first access; SYNCHRONIZED means concurrent first reads
     * resolve the instance only once.
     */
    private val userRepositoryLazy: Lazy<UserRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<UserRepository>()
    }

    private val lockManagerLazy: Lazy<LockManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LockManager>()
    }

    /**
     * Unsynchronized, so the first access must happen on one thread; every use here is on the main
     * thread, either directly or inside lifecycleScope.
     */
    private val deactivationViewModelLazy: Lazy<DeactivationViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DeactivationViewModel>()
    }

    /**
     * Resolved through the global Koin component rather than the activity's Koin extension.
     */
    private val authStateHolderLazy: Lazy<AuthStateHolder> = KoinJavaComponent.inject(AuthStateHolder::class.java)


    private val settingsLazy: Lazy<BuildConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BuildConfig>()
    }

    private val prefsRepositoryLazy: Lazy<PrefsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PrefsRepository>()
    }

    private val secureRepositoryLazy: Lazy<SecureRepo> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SecureRepo>()
    }

    protected val prefsRepository: PrefsRepository
        get() = prefsRepositoryLazy.value

    protected val userRepository: UserRepository
        get() = userRepositoryLazy.value

    private val secureRepository: SecureRepo
        get() = secureRepositoryLazy.value

    private val lockManager: LockManager
        get() = lockManagerLazy.value

    val deactivationViewModel: DeactivationViewModel
        get() = deactivationViewModelLazy.value

    private val appSettings: BuildConfig
        get() = settingsLazy.value

    val appSettingsPublic: BuildConfig  get() = appSettings

    /**
     * Assigned in onCreate; sendUserAuthInput dereferences it with !!, so an auth request made
     * before onCreate throws.
     */
    var authHandler: UserAuthenticator? = null
        private set

    protected open fun onSessionReady() {}

    /**
     * When null, the obscured-touch filter in onStart is skipped.
     */
    protected abstract val contentRootView: View?

    private fun applyStatusAndNavigationColors() {
        // The primary color is used only when the SHAHR flavor's name equals "keshavarzi"; any
        // other name gets the accent color.
        val color = when (BuildConfig.AppFlavor.SHAHR.flavorName()) {
            "keshavarzi" -> ContextCompat.getColor(this, R.color.primary_color)
            else -> ContextCompat.getColor(this, R.color.accent_color)
        }

        window.statusBarColor = color
        window.navigationBarColor = color
        // The translucent flags are cleared so the solid colors set above are actually drawn
        // behind the bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    private fun configureSystemBarAppearance() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // On API 35 and above the status bar uses dark icons for a light background; below that it
        // keeps light icons.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            controller.isAppearanceLightStatusBars = true
        } else {
            controller.isAppearanceLightStatusBars = false
        }

        controller.isAppearanceLightNavigationBars = false
    }

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate and blocks the main thread until the language flow emits. An
        // empty code skips the locale wrap. ViewPumpContextWrapper.wrap is applied in both branches.
        val languageCode = this.readLanguageCode()
        if (!TextUtils.isEmpty(languageCode)) {
            // A stored code such as "en" becomes Locale("en") before wrapping.
            val newLocale = Locale(languageCode.toString())
            val context = LocaleWrapper.wrap(newBase, newLocale)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
        } else {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
        }
    }

    private fun setDefaultAuthHandler() {
        authHandler = FingerprintAuthHelper
    }

    protected fun checkDeveloperMode() {
        // The detector returns a triple of flag, type and package name; only an enabled result is
        // acted on.
        val (enabled, type, packageName) = DeveloperModeDetector.check(this, appSettings.variantName())
        if (enabled) {
            onDeveloperModeDetected(type, packageName)
        }
    }

    /**
     * The root, drawer and footer all receive the same top and bottom inset, while their own left
     * and right padding is kept.
     */
    fun enableEdgeToEdge(rootView: View, drawerView: NavigationView? = null, footerView: View? = null) {
        applyStatusAndNavigationColors()

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val ip = insets.getInsets(insetsTypeMask)
            view.setPadding(view.paddingLeft, ip.top, view.paddingRight, ip.bottom)

            drawerView?.let {
                it.setPadding(
                    it.paddingLeft,
                    ip.top,
                    it.paddingRight,
                    ip.bottom
                )
            }
            footerView?.let {
                it.setPadding(
                    it.paddingLeft,
                    ip.top,
                    it.paddingRight,
                    ip.bottom
                )
            }
            // Returning CONSUMED stops these insets from reaching child views, so they are applied
            // only by this listener.
            WindowInsetsCompat.CONSUMED
        }
    }

    fun enableEdgeToEdgeBase(rootView: View) {

        applyStatusAndNavigationColors()
        configureSystemBarAppearance()

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val cutOut = insets.getInsets(insetsTypeMask)
            // Unlike enableEdgeToEdge, left and right padding are reset to 0 here.
            view.setPadding(0, cutOut.top, 0, cutOut.bottom)

            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * getInsets on a combined mask returns the largest inset among the types, so including ime
     * makes the bottom padding grow to the keyboard's height when it is shown.
     */
    private val insetsTypeMask = WindowInsetsCompat.Type.statusBars() or
            WindowInsetsCompat.Type.captionBar() or
            WindowInsetsCompat.Type.displayCutout() or
            WindowInsetsCompat.Type.ime() or
            WindowInsetsCompat.Type.navigationBars() or
            WindowInsetsCompat.Type.systemGestures() or
            WindowInsetsCompat.Type.tappableElement() or
            WindowInsetsCompat.Type.mandatorySystemGestures() or
            WindowInsetsCompat.Type.systemBars()

    fun getActionBarHeight(): Int {
        val typedValue = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
        // Fallback pixel value, used when the theme does not resolve actionBarSize.
        return 130
    }

    fun readLanguageCode(): String {
        return runBlocking {
            // Only the first emitted value is taken, so the call returns once the repository has
            // produced any value and the flow is not collected any further.
            val tokenLocalData = secureRepository.languageFlow.first()
            tokenLocalData
        }
    }

    // Touches delivered while another window obscures this one are dropped.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // compareTo(...) == 1 means strictly above Q, so this filter applies from API 30 onward.
        if (android.os.Build.VERSION.SDK_INT.compareTo(Build.VERSION_CODES.Q) == 1) {
            return if ((ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED) {
                return false
            } else super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and recents previews for every subclass from the start.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31+ this hides non-system overlay windows while this activity is shown.
            window.setHideOverlayWindows(true)
        }

        setDefaultAuthHandler()

        // Forces a left-to-right layout whatever the locale; the wait dialog sets RTL on its own.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        launchDeveloperOptionWatcher()

        // The expiry collector starts only when KESHAVARZI's flavor name equals "keshavarzi"; it
        // is not tied to repeatOnLifecycle, so it also reacts while the activity is stopped.
        if ("keshavarzi" == BuildConfig.AppFlavor.KESHAVARZI.flavorName()) {
            lifecycleScope.launch {
                // collectLatest cancels the handling of an earlier emission when a newer one
                // arrives.
                authStateHolderLazy.value.sessionFlow().collectLatest {
                    if (it is SessionState.Expired) {
                        lockManager.clearLock(this@BaseActivity)
                        userRepository.setCurrentUser(null)
                        navigateToSplash()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // The SSL dialog collector runs only between onStart and onStop and restarts on each
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                authStateHolderLazy.value.sessionFlow().collectLatest {
                    if (it is SessionState.SslExpired) {
                        DialogQuestion(
                            messageRes = R.string.ssl_expired_error,
                            yesButtonTextRes = R.string.update_from_website,
                            noButtonTextRes = R.string.update_from_website_cancel,
                            isSslExpired = true,
                            onYesResponse = {
                                this@BaseActivity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(appSettings.websiteUrl)
                                    )
                                )
                            },
                            onNoResponse = {
                                this@BaseActivity.finish()
                            }
                        ).showDialog(
                            this@BaseActivity.supportFragmentManager
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        // In debug builds, or when the preference is set, FLAG_SECURE is re-added before the
        // activity leaves the foreground and cleared again in onResume, so capture works only
        // while the screen is visible.
        if (applicationContext.getSharedPreferences("keylead", Context.MODE_PRIVATE)
                .getBoolean("chucker", false) || appSettings.isDebugBuild) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (applicationContext.getSharedPreferences("keylead", Context.MODE_PRIVATE)
                .getBoolean("chucker", false) || appSettings.isDebugBuild)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

    }

    override fun onStart() {
        super.onStart()
        // Developer-mode detection is repeated on every start, not only at creation.
        checkDeveloperMode()
        applyTouchObscureFilter()

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (android.os.Build.VERSION.SDK_INT.compareTo(Build.VERSION_CODES.Q) == 1) {
            return if ((ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED) {
                return false
            } else super.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    protected fun applyTouchObscureFilter() {
        // Touches received while another window covers the content root are filtered by the view
        // itself, in addition to the dispatch checks.
        contentRootView?.filterTouchesWhenObscured = true
    }

    open fun onSetupContent() {
        return
    }

    open fun onHostAction() {}

    /** Touching anything but a text field hides the keyboard. */
    fun setupHideKeyboardOnOutsideClick(view: View) {
        // Text fields are skipped so tapping them still opens the keyboard. Containers receive the
        // listener too, and it replaces any touch listener already set on those views.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                // Returning false leaves the touch unconsumed, so normal clicks still happen.
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setupHideKeyboardOnOutsideClick(view.getChildAt(i))
        }
    }

    fun hideSoftKeyboard() {
        val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focused = this.currentFocus
        // When nothing has focus, a new unattached view supplies the window token.
        inputManager.hideSoftInputFromWindow(
            (focused ?: View(this)).windowToken,
            0
        )
    }

    fun showWaitDialog() {
        // Only one dialog exists at a time; a second call while it is showing does nothing.
        if (waitDialog != null && waitDialog!!.isShowing) {
            return
        }
        waitDialog = ProgressDialog(this)
        waitDialog!!.setTitle(R.string.wait_message)
        waitDialog!!.setMessage(getString(R.string.wait_title))
        waitDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        waitDialog!!.setCancelable(false)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24+ the dialog is laid out right-to-left, although the activity's decor view
            // is forced left-to-right.
            waitDialog!!.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        waitDialog!!.show()
    }

    protected fun onDeveloperModeDetected(
        type: Int, packageName: String
    ) {
        // Only the "DeveloperMode" package name triggers a refresh; every other value is ignored.
        when (packageName) {
            "DeveloperMode" -> {
                lifecycleScope.launch {
                    deactivationViewModel.refresh()
                }
            }
        }
    }

    fun showDeactivateDialog() {
        // Confirming the dialog sends a DEACTIVATE request through the normal authentication path.
        DeactivateDialog(
            this, lockManager
        ) {
            sendUserAuthInput(
                UserAuthInput(
                    action = UserAuthInput.Action.DEACTIVATE
                )
            )
        }.show()
    }

    fun sendUserAuthInput(input: UserAuthInput) {
        // "password only" (Settings' unlock type): the app's passcode screen unlocks (mode 13)
        if (input.action == UserAuthInput.Action.UNLOCK && BuildConfig.LockType.ONLY_PASS.value == UserInfo.lockType && lockManager.isLockEnabled()) {
            // Request code 13 is matched in onActivityResult, which turns a successful result into
            // an UNLOCK result.
            startActivityForResult(PaymentUtils.passcodeIntent(this).putExtra("type", 13), 13)
            return
        }
        // Every other action, and UNLOCK when the conditions above fail, goes to the current
        // authenticator.
        authHandler!!.authenticateWithActivity(input, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13 && resultCode == RESULT_OK) {
            // The synthesized result has a null signature and an empty PaymentRequest. The base
            // handleUserAuthResult ignores UNLOCK, so only an override acts on it.
            handleUserAuthResult(UserAuthResult(true, UserAuthInput.Action.UNLOCK, null, PaymentRequest()))
        }
    }

    fun dismissWaitDialog() {
        if (waitDialog != null && waitDialog!!.isShowing) {
            waitDialog!!.dismiss()
            // Clearing the reference makes the next showWaitDialog build a fresh dialog.
            waitDialog = null
        }
    }

    open fun onAuthFlowStep(step: Int) {
        return
    }

    open fun handleUserAuthResult(result: UserAuthResult) {
        // Unverified results are ignored. Among verified ones, only DEACTIVATE is handled here.
        if (result.isVerified) {
            when (result.action) {
                UserAuthInput.Action.DEACTIVATE -> {
                    if (lockManager.isLockEnabled()) {
                        lifecycleScope.launch {
                            // With the lock enabled, deactivation goes to the server with the
                            // signature from the auth result. Otherwise the local lock and user
                            // are cleared directly.
                            deactivationViewModel.deactivationRepository().deactivate(
                                DeactivationRequest.Signed(result.signature)
                            )
                        }
                    } else {
                        lockManager.clearLock(this)
                        userRepository.setCurrentUser(null)
                        navigateToSplash()
                    }
                }
                else -> Unit
            }
        }
    }

    fun navigateToSplash() {
        // The session singleton is cleared before the new task starts, so the splash screen begins
        // without session data.
        SessionManager.instance.clear()
        val startIntent = SplashActivity.Companion.newIntentForLanguageReset(
            this
        )
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // cannot return to this one.
        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(startIntent)
        finish()
    }

    private fun launchDeveloperOptionWatcher() {
        lifecycleScope.launch {

            // The LiveData observer is lifecycle-aware. A true result records developer mode,
            // shows a toast, finishes the activity and resets the view model result so it is not
            // handled again.
            deactivationViewModel.resultLiveData().observe(this@BaseActivity) {
                if (it == true) {
                    prefsRepository.setDeveloperModeEnabled(true)
                    Toast.makeText(
                        this@BaseActivity, getString(R.string.developer_option_is_enable), Toast.LENGTH_LONG
                    ).show()

                    finish()

                    deactivationViewModel.clear()
                }
            }

            // collect suspends for the activity's lifetime and is cancelled when lifecycleScope
            // ends, so view states keep arriving while the activity is stopped.
            deactivationViewModel.viewStates().collect { viewState ->
                when (viewState) {
                    is ViewState.ShowWaitDialog -> {
                        showWaitDialog()
                    }
                    is ViewState.DismissWaitDialog -> {
                        dismissWaitDialog()
                    }
                    is ViewState.Logout -> {
                        lockManager.clearLock(this@BaseActivity)
                        userRepository.setCurrentUser(null)
                        navigateToSplash()
                    }
                    is ViewState.ShowError -> {
                        // Falls back to defaultMessage when message is null, and anchors to the
                        // focused view or the content root.
                        SnackbarHelper.message(
                            viewState.message ?: viewState.defaultMessage
                        ).show(currentFocus ?: findViewById(android.R.id.content))
                    }
                    is ViewState.ShowMessage -> {
                        SnackbarHelper.message(
                            viewState.message ?: viewState.defaultMessage
                        ).show(currentFocus ?: findViewById(android.R.id.content))
                    }
                }
            }
        }
    }
}
