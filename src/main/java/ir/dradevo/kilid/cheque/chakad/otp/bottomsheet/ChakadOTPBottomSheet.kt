/*
 * Shows a bottom sheet where the user enters a one-time code to confirm a transfer. It reads a
 * ChakadOTPModel and a PichakTransferBody from the fragment arguments and shares a
 * ChakadOTPViewModel with the parent fragment. On start it asks the SMS Retriever client to listen
 * and registers SmsReceiver, which can fill the pin view from an incoming message. bindOtpModel
 * wires the pin view and buttons and starts a CountDownTimer whose ticks move the resend area
 * between ticking and enabled states; view-model states and events stop or restart that timer,
 * post a fragment result or dismiss the sheet. onDestroyView cancels the timer, unregisters the
 * receiver and clears the binding, in that order.
 */
package ir.dradevo.kilid.cheque.chakad.otp.bottomsheet

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.chaos.view.PinView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.otp.ChakadOTPEvent
import ir.dradevo.kilid.cheque.chakad.otp.ChakadOTPIntent
import ir.dradevo.kilid.cheque.chakad.otp.ChakadOTPViewModel
import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPModel
import ir.dradevo.kilid.app.AppConfig
import unnamed.hideKeyboard
import unnamed.isFragmentReady
import unnamed.showError
import unnamed.PichakTransferBody
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.databinding.BottomSheetOtpChakadBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

/**
 * Must be created with both Parcelables stored under MODEL_KEY and BODY_KEY, and must be shown
 * from inside a parent fragment, because the lazy properties below require both.
 */
class ChakadOTPBottomSheet : BaseBottomSheetDialogFragment() {
    private val appConfig: AppConfig = AppConfig.getInstance()
    /**
     * Read while the fragment is being constructed, from the app's AppConfig.
     */
    private val otpLength = appConfig.otpLength

    /**
     * Lets onDestroyView unregister only after a registration actually happened;
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    private var isReceiverRegistered = false
    /**
     * Kept so each new timer can cancel the previous one, and so the error state and onDestroyView
     * can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    private var _binding: BottomSheetOtpChakadBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * A single instance, so the object passed to registerReceiver is the same one later passed to
     * unregisterReceiver.
     */
    private val smsReceiver = SmsReceiver()

    /**
     * Resolved on first access; requireArguments throws when the fragment has no arguments, and
     * the cast fails when the key is absent.
     */
    private val otpModel: ChakadOTPModel by lazy {
        requireArguments().getParcelable<ChakadOTPModel>(MODEL_KEY) as ChakadOTPModel
    }
    /**
     * Mutated in verifyOtp, which writes the typed code into it before dispatching it.
     */
    private val transferBody: PichakTransferBody by lazy {
        requireArguments().getParcelable<PichakTransferBody>(BODY_KEY) as PichakTransferBody
    }

    /**
     * Resolved through Koin against the parent fragment, so the parent and this sheet see the same
     * view model; requireParentFragment throws when there is no parent.
     */
    private val viewModel: ChakadOTPViewModel by lazy {
        requireParentFragment().getViewModel()
    }
    private lateinit var dialog: BottomSheetDialog

    /**
     * Keeps the created dialog in the lateinit field, which onStart reads for its behavior and the
     * close button and the success event use to dismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_otp_chakad, null)
        dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOtpChakadBinding.inflate(inflater, container, false)
        // Drops touches that arrive while another window covers this view.
        binding.root.filterTouchesWhenObscured = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is stopped before the binding is cleared, so no later tick needs the view.
        countDownTimer?.cancel()
        if (isReceiverRegistered) {
            requireContext().unregisterReceiver(smsReceiver)
            isReceiverRegistered = false
        }
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered only if starting the retriever succeeds; on failure the code
        // can still be typed by hand.
        val client = SmsRetriever.getClient(requireContext())
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { registerSmsReceiver() }

        // Expanding with a peek height of zero means a downward drag lands in the collapsed state,
        // which the callback treats as a dismissal.
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        setupBottomSheetCallback(behavior)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success states go to observeViewState and side effects to observeOtpEvents, both tied to
        // the view lifecycle.
        viewModel.observe(
            viewLifecycleOwner,
            doOnSuccess = ::observeViewState,
            doOnSideEffect = ::observeOtpEvents
        )
        // First binding uses the model from the arguments, which also starts the countdown from
        // its remainingSeconds.
        bindOtpModel(otpModel)
    }

    private fun registerSmsReceiver() {
        // The success listener can run after the fragment has left the screen, so registration is
        // skipped when isFragmentReady returns false.
        if (!isFragmentReady()) return
        // The RECEIVER_EXPORTED flag exists only from TIRAMISU on; both branches limit senders to
        // holders of SmsRetriever.SEND_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireContext().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
        isReceiverRegistered = true
    }

    /**
     * A null remainingSeconds becomes 0, which still runs a one-second timer before the resend
     * button is enabled.
     */
    private fun handleOtpResponse(response: ChakadOTPModel) {
        startTimer(response.remainingSeconds ?: 0)
        bindOtpModel(response)
    }

    /**
     * Sets the container background, icon, icon tint and button text and enabled flag for one of
     * the three ResendLayoutState cases.
     */
    private fun updateResendLayout(resendLayoutState: ResendLayoutState) {
        with(binding) {
            when (resendLayoutState) {
                is ResendLayoutState.Enabled -> {
                    resendContainer.setBackgroundResource(R.drawable.resend_shape)
                    resendIcon.setImageResource(R.drawable.ic_message)
                    resendIcon.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.otp_color),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    resendButton.setTextColor(requireContext().resources.getColor(R.color.otp_color))
                    resendButton.setText(R.string.resend_code)
                    resendButton.isEnabled = true
                }

                is ResendLayoutState.TimerTicking -> {
                    resendContainer.setBackgroundResource(R.drawable.timer_shape)
                    resendButton.setTextColor(requireContext().resources.getColor(R.color.otp_button_disable))
                    resendIcon.setImageResource(R.drawable.ic_timer)
                    resendIcon.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.otp_button_disable),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    resendButton.isEnabled = false
                    // The value is milliseconds left, shown as mm:ss; for 125400 ms, minutes are 2
                    // minus 0 whole hours, giving 2, and seconds are 125 minus 120, giving 5, so
                    // the button reads "02:05".
                    val timer = String.format(
                        "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            resendLayoutState.timerSeconds
                        ) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                resendLayoutState.timerSeconds
                            )
                        ), TimeUnit.MILLISECONDS.toSeconds(
                            resendLayoutState.timerSeconds
                        ) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                resendLayoutState.timerSeconds
                            )
                        )
                    )
                    resendButton.text = timer
                    // Stores whole seconds in the view model, 125400 / 1000 = 125, so the
                    // remaining time is kept there as the countdown runs.
                    viewModel.setRemainingSeconds(resendLayoutState.timerSeconds.toInt() / 1000)
                }

                is ResendLayoutState.Disabled -> {
                    resendContainer.setBackgroundResource(R.drawable.timer_shape)
                    resendButton.setTextColor(requireContext().resources.getColor(R.color.otp_button_disable))
                    resendIcon.setImageResource(R.drawable.ic_message)
                    resendIcon.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.otp_button_disable),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    resendButton.setText(R.string.resend_code)
                    resendButton.isEnabled = false
                }
            }
        }
    }

    private fun startTimer(seconds: Int) {
        with(binding) {
            resendContainer.setBackgroundResource(R.drawable.timer_shape)
            // Only one timer may drive the resend area, so any earlier one is stopped first.
            countDownTimer?.cancel()
            // Adding one second lets the first tick, which sees slightly less than the full
            // duration, still show the requested value: for 60, the timer runs 61000 ms, the first
            // tick sees just under 61000, which truncates to 60 seconds, and the button shows
            // "01:00".
            countDownTimer = object : CountDownTimer(
                (seconds + 1) * 1000L, 1000, ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks can keep arriving after the view is gone, so they are ignored unless
                    // isFragmentReady returns true.
                    if(!this@ChakadOTPBottomSheet.isFragmentReady()) return
                    updateResendLayout(ResendLayoutState.TimerTicking(millisUntilFinished))
                }

                override fun onFinish() {
                    if(!this@ChakadOTPBottomSheet.isFragmentReady()) return
                    updateResendLayout(ResendLayoutState.Enabled)
                }
            }.start()
        }
    }

    /**
     * Runs from onViewCreated and again from handleOtpResponse, each time resetting the
     * description, listeners, pin length and countdown from the given model.
     */
    private fun bindOtpModel(requestResult: ChakadOTPModel) {
        with(binding) {
            descriptionText.text = requestResult.description
            pinView.setAnimationEnable(true)
            pinView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Matches a single character typed into the last box; with otpLength 5, typing
                    // the fifth digit gives start 4 and count 1, while pasting five characters at
                    // once gives start 0 and count 5 and does not match.
                    if (start == otpLength - 1 && count == 1) {
                        hideKeyboard(this@ChakadOTPBottomSheet)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            pinView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (start == otpLength - 1 && count == 1) {
                        hideKeyboard(this@ChakadOTPBottomSheet)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The number of boxes follows the configured length, which is the same length
            // verifyOtp and SmsReceiver check against.
            pinView.setItemCount(otpLength)
            closeButton.setOnClickListener { dialog.dismiss() }
            resendButton.setOnClickListener { resendOtp() }
            confirmButton.setOnClickListener { verifyOtp() }
            startTimer(requestResult.remainingSeconds ?: 0)
        }
    }

    private fun verifyOtp() {
        if (!isFragmentReady()) return
        val otp = binding.pinView.text.toString()
        // Any input shorter than otpLength is rejected; with otpLength 6, "1234" shows the error,
        // focuses the pin view and dispatches nothing.
        if (otp.isEmpty() || otp.length < otpLength) {
            binding.pinView.showError(R.string.enter_otp_code)
            binding.pinView.requestFocus()
            return
        }
        // The code travels to the view model inside the argument body, so transferBody holds the
        // latest typed code after each confirm.
        transferBody.otp = otp
        viewModel.dispatch(ChakadOTPIntent.VerifyOtp(transferBody, null))
    }

    private fun resendOtp() {
        // Resend is dispatched only when the model has both a token and a body; otherwise the
        // click does nothing.
        otpModel.token?.let { token ->
            otpModel.body?.let { body ->
                viewModel.dispatch(ChakadOTPIntent.ResendOtp(token, body, null))
            }
        }
    }

    /**
     * An error stops the countdown and enables resend so the user can ask for a new code at once,
     * while Loading disables resend for the duration of a request.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Error -> {
                showMessage(state.message)
                countDownTimer?.cancel()
                updateResendLayout(ResendLayoutState.Enabled)
            }

            is ViewState.Loading -> updateResendLayout(ResendLayoutState.Disabled)
            is ViewState.Message -> showMessage(state.message)
            else -> {}
        }
    }

    /**
     * ShowError carries a fresh model, which restarts the countdown and rebinds the sheet;
     * TransferSuccess posts true under the "result" key, resets the stored seconds to zero and
     * closes the dialog.
     */
    private fun observeOtpEvents(event: ViewEvent) {
        when (event) {
            is ViewEvent.Error -> showMessage(event.message)
            is ChakadOTPEvent.ShowError -> handleOtpResponse(event.response)
            is ChakadOTPEvent.TransferSuccess -> {
                setFragmentResult("result", bundleOf("IS_TRANSFER_SUCCESSFUL" to true))
                viewModel.setRemainingSeconds(0)
                dialog.dismiss()
            }

            else -> {}
        }
    }

    /**
     * With a peek height of zero, the collapsed state means the sheet was dragged out of view, so
     * it is treated as a close.
     */
    private fun setupBottomSheetCallback(behavior: BottomSheetBehavior<*>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    // Fills the pin view with the first non-zero numeric token of OTP length found in the retrieved SMS.
    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Only a SUCCESS status carries a message; any other status, or a missing status or
            // message, leaves the pin view untouched.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    val smsRetrieverStatus: Status? = extras.get(
                        SmsRetriever.EXTRA_STATUS
                    ) as Status?
                    if (smsRetrieverStatus != null) {
                        if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                            val msg = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                            if (msg != null) {
                                // Tokens split on whitespace only, so with otpLength 5 the token
                                // "48213." has length 6 and is skipped, "hello" throws on toInt
                                // and is skipped by the empty catch, and "00000" parses to 0 and
                                // is skipped; "04821" parses to 4821, and the original text,
                                // leading zero included, is placed in the pin view.
                                val words = StringTokenizer(msg)
                                while (words.hasMoreElements()) {
                                    val word = words.nextToken()
                                    if (word.length == otpLength) {
                                        try {
                                            val otp = word.toInt()
                                            if (otp != 0) {
                                                binding.pinView.setText(word)
                                                hideKeyboard(this@ChakadOTPBottomSheet)
                                                return
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TimerTicking carries the milliseconds left as reported by CountDownTimer.onTick.
     */
    sealed class ResendLayoutState {
        object Disabled : ResendLayoutState()
        data class TimerTicking(val timerSeconds: Long) : ResendLayoutState()
        object Enabled : ResendLayoutState()
    }

    /**
     * Argument keys under which callers must store the ChakadOTPModel and the PichakTransferBody.
     */
    companion object {
        const val MODEL_KEY = "CHAKAD_OTP_MODEL"
        const val BODY_KEY = "CHAKAD_TRANSFER_MODEL"
    }
}
