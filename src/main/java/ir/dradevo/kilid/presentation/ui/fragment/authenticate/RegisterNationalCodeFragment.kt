/*
 * Collects a national code, or a foreign id for users with foreigner status, checks it, and sends
 * the user on to phone verification or key generation. On view creation and on every resume,
 * checkSecuritySetup reads the lock screen and biometric state and shows either the code form or a
 * panel asking the user to secure the device. Submitting checks the code's length and validity,
 * then either starts an UNLOCK biometric input or calls verifyWithSignature with no signature.
 * verifyWithSignature either asks the view model for phone verification or hands the code to
 * SignatureSaveTask. The task's listener callbacks then navigate or restore the idle button and
 * dialog state.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.app.KeyguardManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.RequestVerificationResult
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.BooleanWrapper

import java.security.Signature

import unnamed.AppUtils
import unnamed.Logger
import unnamed.FragmentRegisterNationalCodeBinding
import unnamed.KilidService
import unnamed.PaymentUtils
import unnamed.PhoneValidator
import unnamed.RegistrationViewModel
import unnamed.ResponseCallback
import unnamed.SecurityChecker
import unnamed.SessionManager
import unnamed.SignatureSaveTask
import unnamed.NationalCodeSaveTask
import org.koin.java.KoinJavaComponent
import unnamed.viewBinding

class RegisterNationalCodeFragment : BaseFragment(R.layout.fragment_register_national_code),
    SignatureSaveTask.Listener,
    TextView.OnEditorActionListener,
    NationalCodeSaveTask.Listener {

    private val binding by viewBinding(FragmentRegisterNationalCodeBinding::bind)

    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is true
     * finishes the activity.
     */
    private var backPressedOnce = false

    private val viewModel: RegistrationViewModel by KoinJavaComponent.inject(RegistrationViewModel::class.java)

    private val signatureManager: KilidService by KoinJavaComponent.inject(KilidService::class.java)

    private val sessionManager: SessionManager by KoinJavaComponent.inject(SessionManager::class.java)

    companion object {
        private val TAG = RegisterNationalCodeFragment::class.java.name
    }

    private fun handleBackPress() {
        if (backPressedOnce) {
            requireActivity().finish()
        } else {
            backPressedOnce = true
            Toast.makeText(context, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            // Handler() with no looper argument binds to the calling thread's looper, which here
            // is the main thread, so the reset runs there.
            Handler().postDelayed({ backPressedOnce = false }, 2000)
        }
    }

    /**
     * Callbacks such as network responses can arrive after the view is gone; when view is null
     * this does nothing instead of touching the binding.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        if (view != null) {
            binding.submitButton.isEnabled = enabled
        }
    }

    /**
     * Hides the code form and shows the security panel with a fingerprint image; used when the
     * biometric check reports nothing enrolled.
     */
    private fun showFingerprintEnrollment() {
        binding.nationalCodeContainer.visibility = View.GONE
        binding.securityContainer.visibility = View.VISIBLE
        binding.securityImage.setImageResource(R.drawable.fingerprint)
        binding.securityMessage.setText(R.string.enroll_fingerprint_msg)
    }

    /**
     * Same panel with a lock image; used when there is no secure lock screen or the biometric
     * hardware is unavailable.
     */
    private fun showLockScreenSetup() {
        binding.nationalCodeContainer.visibility = View.GONE
        binding.securityContainer.visibility = View.VISIBLE
        binding.securityImage.setImageResource(R.drawable.lock_portrait)
        binding.securityMessage.setText(R.string.register_lock_msg)
    }

    /**
     * Prefills the field with the stored UserInfo.nationalId and routes the keyboard's done action
     * to onEditorAction.
     */
    private fun showPasswordInput() {
        binding.nationalCodeContainer.visibility = View.VISIBLE
        binding.securityContainer.visibility = View.GONE
        binding.nationalCodeInput.let {
            it.setText(UserInfo.nationalId)
            it.setOnEditorActionListener(this)
        }
    }

    private fun checkSecuritySetup() {
        val progressDialog = ProgressDialog(context).apply {
            setCancelable(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        }

        binding.foreignCodeButton.visibility = if (UserInfo.isForeignerStatus) View.VISIBLE else View.GONE

        // KeyguardManager.isDeviceSecure reports whether a PIN, pattern or password is set; with
        // no context the value defaults to true.
        val isDeviceSecure = context?.run {
            val keyguardManager = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isDeviceSecure
        } ?: true

        if (isDeviceSecure.not()) {
            showLockScreenSetup()
        } else {
            // Weak biometrics and device credentials both count, so BIOMETRIC_SUCCESS here can
            // mean that only a lock screen credential is usable.
            val biometricResult = BiometricManager.from(requireContext()).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            // Any status not listed leaves the current layout as it is.
            when (biometricResult) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    showPasswordInput()
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    showLockScreenSetup()
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    // Without biometric hardware, SecurityChecker decides between the code form
                    // and the lock screen prompt.
                    if (SecurityChecker(requireContext()).isDeviceSecure()) {
                        showPasswordInput()
                    } else {
                        showLockScreenSetup()
                    }
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    showFingerprintEnrollment()
                }
                else -> {}
            }
        }
    }

    /**
     * An empty field only shows an error; the length and validity checks run only on a non-empty
     * code.
     */
    fun submitNationalCode() {
        if ((binding.nationalCodeInput.text?.length ?: 0) == 0)
            showErrorMessage(R.string.empty_national_code)
        else {
            val nationalCode = binding.nationalCodeInput.text.toString()
            val nationalCodeLength = nationalCode.length

            // Foreigners may enter either a national code or a foreign id
            if ((!UserInfo.isForeignerStatus && (nationalCodeLength != resources.getInteger(R.integer.national_code_length) || PhoneValidator.isValidNationalCode(nationalCode).not())) ||
                (UserInfo.isForeignerStatus && ((nationalCodeLength == resources.getInteger(R.integer.national_code_length) && PhoneValidator.isValidNationalCode(nationalCode).not()) ||
                        (nationalCodeLength != resources.getInteger(R.integer.national_code_length) && nationalCodeLength != resources.getInteger(R.integer.foreign_code_length))))
            ) {
                // Reached when a non-foreigner's code is not national_code_length long or fails
                // isValidNationalCode. It is also reached when a foreigner's code has that length
                // but is invalid, or matches neither length. For example, a foreigner's code of
                // exactly foreign_code_length characters passes without isValidNationalCode being
                // called.
                showErrorMessage(R.string.register_national_code_view_invalid_national_code_msg)
                binding.nationalCodeInput.let {
                    it.error = getString(R.string.register_national_code_view_invalid_national_code_msg)
                    // Restores the idle state, with the button enabled and the wait dialog hidden.
                    setButtonEnabled(true)
                    hideWaitDialog()
                }
            } else {
                // When a biometric prompt is available, the signature comes back through
                // onAuthResult. Otherwise verification proceeds with a null signature.
                if (BiometricManager.from(requireContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    // UNLOCK is the only action that onAuthResult forwards to verifyWithSignature.
                    onAuthInput(UserAuthInput(UserAuthInput.Action.UNLOCK))
                } else {
                    verifyWithSignature(null)
                }
            }
        }
    }

    fun openSecuritySettings() {
        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    /**
     * Removes the clicked button, caps input at foreign_code_length characters and relabels the
     * screen; any earlier InputFilters on the field are replaced, not added to.
     */
    fun switchToForeignCode(view: View) {
        view.visibility = View.GONE
        binding.nationalCodeInput.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                resources.getInteger(R.integer.foreign_code_length)
            )
        )
        binding.nationalCodeInput.setHint(R.string.enter_national_or_foreign_id)
        binding.titleText.setText(R.string.register_national_code_registration_foreign)
    }

    /**
     * Returns silently when detached; otherwise SignatureSaveTask runs on the entered code with
     * this fragment as listener, so its result arrives in onSignatureSaved or
     * onSignatureSaveError.
     */
    fun saveNationalCode() {
        context ?: return

        SignatureSaveTask(requireContext(), this).execute(binding.nationalCodeInput.text.toString())
    }

    /**
     * The button is disabled before the request so repeated taps cannot start a second one; the
     * callbacks below re-enable it.
     */
    fun verifyWithSignature(signature: Signature?) {
        showWaitDialog()
        setButtonEnabled(false)

        // With phone verification enabled, requestVerification gets the code, signatureManager and
        // the signature, which may be null; otherwise saveNationalCode takes over.
        if (AppConfig.getInstance().isPhoneVerificationEnabled()) {
            viewModel.requestVerification(
                binding.nationalCodeInput.text.toString(),
                object : ResponseCallback<RequestVerificationResult?> {
                    override fun onSuccess(data: RequestVerificationResult?, requestCode: Int) {
                        hideWaitDialog()
                        setButtonEnabled(true)
                        data?.let {
                            // Navigation happens only for a positive time; a null result or a time
                            // of zero or less just leaves the idle state. The code travels as
                            // "nid" and the time as "time".
                            if (it.time > 0) {
                                val bundle = bundleOf(
                                    "nid" to binding.nationalCodeInput.text.toString(),
                                    "time" to it.time
                                )
                                findNavController().navigate(
                                    R.id.action_registerNationalCodeFragment_to_verifyPhoneFragment,
                                    bundle
                                )
                            }
                        }
                    }

                    override fun onError(error: ResponseError) {
                        showErrorMessage(error.message)
                        hideWaitDialog()
                        setButtonEnabled(true)
                    }
                },
                signatureManager,
                signature
            )
        } else {
            saveNationalCode()
        }
    }

    fun generateSignatureKeys() {
        // Runs NationalCodeSaveTask with this fragment as listener and a null second argument.
        NationalCodeSaveTask(this, null).execute()
    }

    override fun onVerificationError(error: ResponseError) {
        showErrorMessage(error.message)
        hideWaitDialog()
        setButtonEnabled(true)
    }

    /**
     * Unverified results and actions other than UNLOCK are ignored, so the button and dialog stay
     * as they were.
     */
    override fun onAuthResult(verify: UserAuthResult) {
        if (verify.isVerified) {
            when (verify.action) {
                UserAuthInput.Action.UNLOCK -> verifyWithSignature(verify.signature)
                else -> {}
            }
        }
    }

    override fun onNationalCodeSaved(saveNationalCodeResult: BooleanWrapper) {
        // Comparing with == true treats a null value like false, so only an explicit true goes on
        // to generateSignatureKeys.
        if (saveNationalCodeResult.isValue == true) {
            generateSignatureKeys()
        } else {
            showErrorMessage(saveNationalCodeResult.message)
            hideWaitDialog()
            setButtonEnabled(true)
        }
    }

    override fun navigateToSignatureKeys() {
        findNavController().navigate(R.id.action_registerNationalCodeFragment_to_generateSignatureKeysFragment)
        setButtonEnabled(true)
    }

    /**
     * Only IME_ACTION_DONE is consumed; returning false for other actions lets the editor's
     * default handling run.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitNationalCode()
            AppUtils.hideKeyboard(v)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Running the check again on resume picks up changes made in the settings screen opened by
        // openSecuritySettings.
        checkSecuritySetup()
    }

    override fun onStop() {
        sessionManager.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addBackPressedCallback(viewLifecycleOwner) {
            handleBackPress()
        }

        // onResume also calls checkSecuritySetup, so on first display the check runs twice.
        checkSecuritySetup()

        binding.run {
            submitButton.setOnClickListener { submitNationalCode() }
            foreignCodeButton.setOnClickListener { switchToForeignCode(it) }
            securitySettingsButton.setOnClickListener { openSecuritySettings() }
        }
    }

    override fun onSignatureSaved(result: String, requestCode: Int) {
        setButtonEnabled(true)
        // Stores the task's result string as UserInfo.trackingCode before moving to key
        // generation.
        UserInfo.trackingCode = result
        hideWaitDialog()
        AppUtils.hideKeyboard(view)
        findNavController().navigate(R.id.action_registerNationalCodeFragment_to_generateSignatureKeysFragment)
    }

    override fun onSignatureSaveError(e: Exception?) {
        // Every failure shows the same generic system error; the exception, which may be null,
        // only goes to the log.
        showErrorMessage(R.string.register_national_code_sys_error)
        Logger.e(TAG, "onSaveSignatureTaskException: ", e)
        hideWaitDialog()
        setButtonEnabled(true)
    }
}
