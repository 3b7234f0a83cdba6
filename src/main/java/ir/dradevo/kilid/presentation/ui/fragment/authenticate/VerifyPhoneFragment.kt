/*
 * Runs the phone verification step: it reads "nid" and a resend delay in seconds ("time") from the
 * arguments and counts that delay down before binding.e can be clicked to request a new code.
 * Clicking binding.c disables itself and starts SignatureSaveTask with nid. The task's outcome
 * comes back through the listener overrides: success stores the tracking code and navigates to key
 * generation, while each error path shows a message and re-enables binding.c. The countdown is
 * cancelled in onStop and restarted in onStart from the seconds saved on the last tick.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.navigation.fragment.findNavController

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.RequestVerificationResult
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.BooleanWrapper

import org.koin.android.ext.android.inject

import unnamed.FragmentVerifyPhoneBinding
import unnamed.KilidService
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.NationalCodeSaveTask
import unnamed.NavigationIds
import unnamed.ResendStringIds
import unnamed.ResponseCallback
import unnamed.SignatureSaveTask
import unnamed.StringIds
import unnamed.RegistrationViewModel
import unnamed.ViewUtils
import unnamed.viewBinding

class VerifyPhoneFragment : BaseFragment(LayoutIds.fragment_verify_phone), SignatureSaveTask.Listener,
    NationalCodeSaveTask.Listener {
    /**
     * Assigned only in onCreate from arguments, falling back to an empty string when the "nid" key
     * is absent.
     */
    private lateinit var nid: String

    /**
     * Seconds left on the countdown, overwritten on every tick, so a restart resumes where it
     * stopped: a 60-second delay stopped with 42 seconds left restarts as a 42000 ms timer.
     */
    private var resendSeconds = 0
    /**
     * Null whenever no countdown is running; onStart relies on this null check to decide whether
     * to restart.
     */
    private var countDownTimer: CountDownTimer? = null

    private val viewModel: RegistrationViewModel by inject()
    private val service: KilidService by inject()

    private val binding by viewBinding(FragmentVerifyPhoneBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            nid = getString("nid", "")
            // A missing "time" gives 0, so the countdown has zero length and the onFinish override
            // enables binding.e.
            resendSeconds = getInt("time", 0)
        }
    }

    override fun onStart() {
        super.onStart()

        // Resumes the countdown from the remaining seconds if it was stopped before finishing.
        if (countDownTimer == null && !binding.e.isEnabled) {
            startResendTimer()
        }
    }

    override fun onStop() {
        super.onStop()

        // Cancelling stops further ticks, and clearing the field lets onStart's null check start a
        // fresh timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.c.setOnClickListener {
            sendVerificationCode()
        }

        binding.e.setOnClickListener {
            requestResend()
        }

        // Disabled before the first countdown so it cannot be clicked while the delay is running.
        binding.e.isEnabled = false
        startResendTimer()
    }

    private fun requestResend() {
        viewModel.requestVerification(
            nid,
            object : ResponseCallback<RequestVerificationResult> {
                override fun onSuccess(result: RequestVerificationResult, requestCode: Int) {
                    hideWaitDialog()
                    // A time of zero or less leaves binding.e as onFinish already set it, enabled,
                    // and no new countdown starts.
                    if (result.time > 0) {
                        showSuccessMessage(StringIds.code_resend_message)
                        resendSeconds = result.time
                        startResendTimer()
                    }
                }

                override fun onError(err: ResponseError) {
                    handleError(err)
                    // Re-enables binding.c, which sendVerificationCode disabled.
                    setSubmitEnabled(true)
                }
            },
            service,
            null
        )

    }

    private fun sendVerificationCode() {
        // Returns early when detached, because requireContext below would throw.
        context ?: return
        invokeHostAction()
        // Blocks repeat submissions until one of the listener callbacks re-enables binding.c.
        setSubmitEnabled(false)
        val task = SignatureSaveTask(requireContext(), this)
        // The outcome arrives in onSignatureSaved or onSignatureSaveError.
        task.execute(nid)
    }

    override fun onVerificationError(error: ResponseError) {
        handleError(error)
        setSubmitEnabled(true)
    }

    override fun onNationalCodeSaved(saveNationalCodeResult: BooleanWrapper) {
        if (saveNationalCodeResult.isValue) {
            // A true result chains a second task with the current text of binding.b; false shows
            // the wrapper's message and re-enables submission.
            NationalCodeSaveTask(this, binding.b.text.toString()).execute()
        } else {
            showErrorMessage(saveNationalCodeResult.message)
            hideWaitDialog()
            setSubmitEnabled(true)
        }
    }

    override fun navigateToSignatureKeys() {
        findNavController().navigate(NavigationIds.action_verifyPhoneFragment_to_generateSignatureKeysFragment)
        hideWaitDialog()
        setSubmitEnabled(true)
    }

    /**
     * Counts down the resend delay and enables the resend button once it has passed.
     */
    fun startResendTimer() {
        binding.e.isEnabled = false

        countDownTimer =
            object : CountDownTimer(resendSeconds.toLong() * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 42700 ms remaining is stored and shown as 42.
                    resendSeconds = millisUntilFinished.div(1000).toInt()
                    binding.e.text =
                        getString(
                            ResendStringIds.resend_code_holder,
                            millisUntilFinished.div(1000).toInt()
                        )
                }

                override fun onFinish() {
                    binding.e.setText(ResendStringIds.resend_code)
                    binding.e.isEnabled = true
                }
            }
        countDownTimer?.start()
    }

    override fun onSignatureSaved(result: String, requestCode: Int) {
        setSubmitEnabled(true)
        // Stored globally before navigating, for use after this fragment is left.
        UserInfo.trackingCode = result
        hideWaitDialog()
        ViewUtils.hideKeyboard(view)
        findNavController().navigate(
            NavigationIds.action_verifyPhoneFragment_to_generateSignatureKeysFragment
        )
    }

    override fun onSignatureSaveError(e: Exception?) {
        showErrorMessage(StringIds.register_national_code_sys_error)
        Logger.e(TAG, "onSaveSignatureTaskException: ", e)
        setSubmitEnabled(true)
    }

    private fun setSubmitEnabled(b: Boolean) {
        binding.c.isEnabled = b
    }

    companion object {
        private val TAG = VerifyPhoneFragment::class.java.name
    }
}
