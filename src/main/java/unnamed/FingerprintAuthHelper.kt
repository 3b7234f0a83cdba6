/*
 * Runs user authentication for an activity or fragment host and delivers a UserAuthResult back to
 * that host. authenticateWithActivity and authenticateWithFragment both go through
 * startAuthentication. That method records the host in shared fields, prepares an SHA256withRSA
 * Signature, and then opens either the androidx BiometricPrompt or the own FingerprintDialog.
 * BiometricPrompt outcomes arrive in an AuthCallback bound to that host, while dialog outcomes
 * come back through onAuthResult, which reads the host from currentActivity and currentFragment.
 * Because those fields live on a singleton, a new authentication replaces the host of any pending
 * one.
 */
package unnamed

import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import java.security.Signature
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.inject

object FingerprintAuthHelper : UserAuthenticator, FingerprintDialog.Callback {

    /**
     * Resolved from Koin on first use, which happens only when signing setup fails.
     */
    private val stateLazy: Lazy<EventDispatcher> = inject(EventDispatcher::class.java)

    private var currentActivity: BaseActivity? = null
    private lateinit var fragmentActivity: BaseActivity
    private var currentFragment: AuthHost? = null
    private lateinit var signature: Signature
    /**
     * Guards against stacking a second FingerprintDialog; it is set true when one is shown and
     * changed afterwards only through setFingerprintShowing.
     */
    private var fingerprintShowing: Boolean = false

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val cancellationSignal = CancellationSignal()

    /**
     * Runs prompt callbacks on the main looper, so hosts can touch views from inside them.
     */
    private class MainThreadExecutor : Executor {
        override fun execute(r: Runnable) {
            mainHandler.post(r)
        }
    }

    private class AuthCallback(
            private val input: UserAuthInput,
            private val activity: BaseActivity?,
            private val fragment: AuthHost?
    ) : BiometricPrompt.AuthenticationCallback() {

        /**
         * Cancels by the user, whether from the negative button or otherwise, are silent. The
         * listed codes map to a message resource for the host, and unknown codes go to the default
         * handler.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                BiometricPrompt.ERROR_USER_CANCELED -> { /* no-op */ }

                else -> when (errorCode) {
                    BiometricPrompt.ERROR_CANCELED -> showError(R.string.error_canceled)
                    BiometricPrompt.ERROR_HW_UNAVAILABLE -> showError(R.string.error_hw_unavailable)
                    BiometricPrompt.ERROR_HW_NOT_PRESENT -> showError(R.string.error_hw_not_present)
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> showError(R.string.error_no_device_credential)
                    BiometricPrompt.ERROR_NO_BIOMETRICS -> showError(R.string.error_no_biometrics)
                    BiometricPrompt.ERROR_LOCKOUT -> showError(R.string.biometric_lockout)
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> showError(R.string.biometric_lockout_permanent)
                    BiometricPrompt.ERROR_VENDOR -> showError(R.string.error_vendor)
                    BiometricPrompt.ERROR_NO_SPACE -> showError(R.string.error_no_space)
                    BiometricPrompt.ERROR_TIMEOUT -> showError(R.string.error_timeout)
                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> showError(R.string.error_unable_to_process)
                    BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> showError(R.string.security_update_required)
                    else -> super.onAuthenticationError(errorCode, errString)
                }
            }
        }

        private fun showError(@StringRes res: Int) {
            // The activity is tried first; the fragment is reached when the activity call gives
            // null, which covers a null activity.
            activity?.onAuthFlowStep(res) ?: fragment?.onAuthError(res)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }

        /**
         * The signature is present only when the prompt was started with a CryptoObject, which
         * startAuthentication does only on the flavor-specific path above Android Q.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            val authResult = UserAuthResult(
                    isVerified = true,
                    action = input.action,
                    view = input.view,
                    paymentRequest = input.paymentRequest,
                    signature = result.cryptoObject?.signature
            )
            activity?.handleUserAuthResult(authResult) ?: fragment?.onAuthResult(authResult)
        }
    }

    private fun createCallback(
            input: UserAuthInput,
            activity: BaseActivity?,
            fragment: AuthHost?
    ) = AuthCallback(input, activity, fragment)

    /**
     * Needs at least one host: with a null activity the fragment is dereferenced with !!, so
     * passing both as null throws.
     */
    private fun createBiometricPrompt(
            activity: BaseActivity?,
            fragment: AuthHost?,
            callback: BiometricPrompt.AuthenticationCallback
    ) =
            activity?.let {
                BiometricPrompt(it, MainThreadExecutor(), callback)
            } ?: BiometricPrompt(fragment!!.asFragment(), MainThreadExecutor(), callback)

    private fun getPromptText(
            activity: BaseActivity,
            showRetryMessage: Boolean,
            isFingerprint: Boolean = false
    ): String {
        // The retry text wins over the fingerprint text, so getPromptText(a, true, isFingerprint =
        // true) still returns the retry string.
        return when {
            showRetryMessage -> activity.getString(R.string.confirm_security_and_retry)
            isFingerprint -> activity.getString(R.string.fingerprint_description)
            else -> activity.getString(R.string.confirm_security)
        }
    }

    private fun createPromptInfo(
            activity: BaseActivity,
            showRetryMessage: Boolean
    ) =
            BiometricPrompt.PromptInfo.Builder()
                    .apply {
                        // Android P and Q, and the default branch, allow device credentials
                        // alongside weak and strong biometrics. Only the flavor branch restricts
                        // the prompt to strong biometrics and sets a cancel button, since
                        // BiometricPrompt requires a negative button when device credentials are
                        // not allowed.
                        when {
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||
                                    Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                                setDeviceCredentialAllowed(true)
                                setTitle(getPromptText(activity, showRetryMessage))
                                setAllowedAuthenticators(BIOMETRIC_WEAK or BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                            }

                            "partnerbank" == BuildConfig.AppFlavor.KESHAVARZI.flavorName -> {
                                setNegativeButtonText(activity.getText(R.string.cancel))
                                setTitle(getPromptText(activity, showRetryMessage))
                                setAllowedAuthenticators(BIOMETRIC_STRONG)
                            }

                            else -> {
                                setDeviceCredentialAllowed(true)
                                setTitle(getPromptText(activity, showRetryMessage))
                                setAllowedAuthenticators(BIOMETRIC_WEAK or BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                            }
                        }
                    }
                    .build()

    override fun setFingerprintShowing(showing: Boolean) {
        fingerprintShowing = showing
    }

    private fun showFingerprintDialog(
            activity: BaseActivity,
            cancellationSignal: CancellationSignal,
            showRetryMessage: Boolean,
            signature: Signature,
            input: UserAuthInput,
            fingerprintCallback: FingerprintDialog.Callback?
    ) {
        fingerprintShowing = true
        // The dialog carries the signature as its crypto object, along with the input, and reports
        // back through fingerprintCallback, which startAuthentication passes as this object.
        FingerprintDialog().apply {
            setTitle(getPromptText(activity, showRetryMessage, isFingerprint = true))
            setCryptoObject(FingerprintManager.CryptoObject(signature))
            setFingerPrintDialogCallback(fingerprintCallback)
            setDialogOwner(FingerPrintDialogOwner.FINGERPRINT)
            setInputData(input)
        }.show(activity.fragmentManager, "FingerPrint")
    }

    private fun startAuthentication(
            input: UserAuthInput,
            activity: BaseActivity?,
            fragment: AuthHost?
    ) {
        // Stored first so onAuthResult can route a dialog result to this host. fragmentActivity
        // falls back to the fragment's activity and is what the prompt texts and the dialog use.
        currentActivity = activity
        currentFragment = fragment
        fragmentActivity = activity ?: fragment!!.requireBaseActivity()
        signature = Signature.getInstance("SHA256withRSA")

        // Under this flavor the signature must be initialised with the device private key before
        // any prompt. If that fails, an event is dispatched while blocking the calling thread
        // until it completes, and no prompt is shown.
        if ("partnerbank" == BuildConfig.AppFlavor.KESHAVARZI.flavorName) {
            try {
                signature.initSign(KeyManager.getPrivateKey())
            } catch (e: Exception) {
                runBlocking { stateLazy.value.dispatch(AppEvent.SignatureInitFailed) }
                return
            }
        }

        // The callback captures this call's input and host, so prompt results reach the right host
        // even if the shared fields change later.
        val authCallback = createCallback(input, activity, fragment)
        val prompt = createBiometricPrompt(activity, fragment, authCallback)
        val promptInfo = createPromptInfo(fragmentActivity, input.showRetryMessage)

        when {
            "partnerbank" == BuildConfig.AppFlavor.KESHAVARZI.flavorName -> {
                // Up to Q, a device with fingerprint hardware gets the own dialog, which is
                // skipped while one is already showing. Without that hardware the prompt runs
                // without crypto, so no signature comes back. Above Q the prompt signs through a
                // CryptoObject.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // Older releases use the own fingerprint dialog when a sensor is present
                    if (FingerprintManagerCompat.from(fragmentActivity.baseContext).isHardwareDetected) {
                        if (!fingerprintShowing) {
                            showFingerprintDialog(
                                    fragmentActivity,
                                    cancellationSignal,
                                    input.showRetryMessage,
                                    signature,
                                    input,
                                    this
                            )
                        }
                    } else {
                        prompt.authenticate(promptInfo)
                    }
                } else {
                    prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
                }
            }
            else -> prompt.authenticate(promptInfo)
        }
    }

    /**
     * Requires a non-null input, since its action is read with !!; the signature is taken from the
     * dialog's crypto object when there is one.
     */
    override fun onAuthResult(
            success: Boolean,
            cryptoObject: FingerprintManager.CryptoObject?,
            input: UserAuthInput?
    ) {
        UserAuthResult(
                        isVerified = success,
                        action = input?.action!!,
                        view = input.view,
                        paymentRequest = input.paymentRequest,
                        signature = cryptoObject?.signature
                )
                .run {
                    // Uses the same routing as AuthCallback, but takes the host from the fields
                    // stored by the latest startAuthentication.
                    currentActivity?.handleUserAuthResult(this)
                            ?: currentFragment?.onAuthResult(this)
                }
    }

    override fun authenticateWithActivity(
            signPattern: UserAuthInput,
            activity: BaseActivity
    ) {
        startAuthentication(signPattern, activity, null)
    }

    override fun authenticateWithFragment(
            signPattern: UserAuthInput,
            fragmentInterface: AuthHost
    ) {
        // For a fragment host, its BaseActivity is used for the texts and the dialog, and results
        // go to the fragment's onAuthResult.
        startAuthentication(signPattern, null, fragmentInterface)
    }
}
