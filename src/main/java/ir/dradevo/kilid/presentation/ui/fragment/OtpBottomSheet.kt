/*
 * Shows a bottom sheet that collects a one-time code for a payment request. It displays the masked
 * mobile number, count and amount, and runs a countdown that controls the resend button.
 * newInstance puts the PaymentRequest and the first OtpRequestResult in the arguments, and
 * onViewCreated binds them. onViewCreated also collects the view model's states and events, which
 * can restart the countdown, show messages or dismiss the sheet. Between onStart and onStop an SMS
 * Retriever receiver may fill the code in automatically. Submitting sends the code to the view
 * model and also posts it to the parent as a fragment result.
 */
package ir.dradevo.kilid.presentation.ui.fragment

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
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.view.OtpRequestResult
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment

import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

import unnamed.AmountFormatter
import unnamed.BottomSheetOtpBinding
import unnamed.ColorsIds
import unnamed.DrawableIds
import org.koin.android.ext.android.getKoinScope
import unnamed.LayoutIds
import unnamed.OtpAction
import unnamed.OtpViewModel
import unnamed.PaymentOtpAction
import unnamed.PaymentUtils
import unnamed.StringsIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hide
import unnamed.hideKeyboard
import unnamed.isFragmentReady
import org.koin.androidx.viewmodel.resolveViewModel
import unnamed.showError

class OtpBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Read once at construction. It sets the pin view's item count, the minimum length for submit,
     * the keyboard-hiding position and the token length matched in incoming SMS.
     */
    private val otpLength = AppConfig.getInstance().otpLength

    private lateinit var dialog: BottomSheetDialog
    private var _binding: BottomSheetOtpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: BottomSheetOtpBinding get() = _binding!!
    /**
     * Registration happens later and asynchronously, after the SMS Retriever task succeeds, so
     * onStop checks this flag before unregistering.
     */
    private var receiverRegistered: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private val smsReceiver = SmsReceiver()

    /**
     * Resolved against the parent fragment's ViewModelStore, creation extras and Koin scope, so
     * the instance lives in the parent's store rather than this sheet's. requireParentFragment
     * throws if the sheet is not shown as a child fragment.
     */
    val viewModel by lazy {
        val viewModelStoreOwner = requireParentFragment()
        val store = viewModelStoreOwner.viewModelStore
        val extras = viewModelStoreOwner.defaultViewModelCreationExtras
        val scope = viewModelStoreOwner.getKoinScope()
        resolveViewModel(OtpViewModel::class, store, null, extras, null, scope, null)
    }

    private fun setupBottomSheetCallback(behavior: BottomSheetBehavior<*>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Because onStart sets peekHeight to 0, collapsed means nothing is visible, so
                // reaching that state is treated as closing the sheet.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) dismiss()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_otp, null)
        // Kept in a field because onStart reads its behavior and the close button and some events
        // dismiss it directly.
        dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetOtpBinding.inflate(inflater, container, false)
        // Drops touches delivered while another visible window covers this view, so code entry and
        // confirm taps only come from an unobscured screen.
        binding.root.filterTouchesWhenObscured = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer would otherwise keep ticking after the view is gone; the ticks also check
        // isFragmentReady before touching the binding.
        countDownTimer?.cancel()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        val client = SmsRetriever.getClient(requireContext())
        // The receiver is registered only if starting the retriever succeeds; on failure the user
        // simply types the code.
        client.startSmsRetriever().addOnSuccessListener(::registerSmsReceiver)

        val behavior = dialog.behavior
        // Opened fully expanded, with a zero peek height so that any collapse hides the content
        // completely.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        setupBottomSheetCallback(behavior)
    }

    override fun onStop() {
        try {
            // Unregisters only what registerSmsReceiver registered, and any exception from
            // unregistering is swallowed.
            if (receiverRegistered) requireContext().unregisterReceiver(smsReceiver)
            receiverRegistered = false
        } catch (e: Exception) {
        }
        super.onStop()
    }

    private fun registerSmsReceiver(it: Void?) {
        // The success callback can arrive after the fragment has gone, in which case nothing is
        // registered.
        if (!isFragmentReady()) return
        // From API 33 a runtime receiver must declare whether it is exported. It is exported
        // because the broadcast comes from Play services, and SEND_PERMISSION limits senders to
        // holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireContext().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null
            )
        }
        receiverRegistered = true
    }

    private fun submitOtp() {
        if (!isFragmentReady()) return
        val otp = binding.pinView.text.toString()
        // With otpLength 6, "12345" shows the error and refocuses the field, while "123456" goes
        // through.
        if (otp.isEmpty() || otp.length < otpLength) {
            binding.pinView.showError(StringsIds.enter_otp_code)
            binding.pinView.requestFocus()
            return
        }
        viewModel.onViewIntent(OtpAction.Submit(otp))
        // The parent reads this "result" bundle with getOtpFromBundle.
        setFragmentResult("result", bundleOf("otp" to otp))
    }

    private fun startTimer(mTime: Int) {
        // Cancelling first keeps repeated calls from leaving two timers writing to the resend
        // button.
        countDownTimer?.cancel()
        binding.resendLayout.setBackgroundResource(DrawableIds.timer_shape)
        // The extra second makes the display start at the full time. For mTime 60 the timer runs
        // 61000 ms; the first tick near 60990 ms truncates to "01:00", and the last ticks reach
        // "00:00" before onFinish enables resend.
        countDownTimer = object : CountDownTimer((mTime + 1).times(1000L), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFragmentReady()) {
                    renderResendState(ResendLayoutState.TimerTicking((millisUntilFinished)))
                }
            }

            override fun onFinish() {
                if (isFragmentReady()) {
                    renderResendState(ResendLayoutState.Enabled)
                }
            }
        }
        countDownTimer?.start()
    }

    private fun onDismissClick(view: View) {
        dialog.dismiss()
    }

    private fun onResendClick(view: View) {
        requestResend()
    }

    private fun onSubmitClick(view: View) {
        submitOtp()
    }

    private fun observeOtpEvents(event: ViewEvent) {
        // For RetryOtp, the second element of event.data is the fresh OtpRequestResult, which
        // restarts the timer and rebinds. Other event types are ignored.
        when (event) {
            is PaymentOtpAction.RetryOtp ->
                handleRequestResult(event.data.second)

            is PaymentOtpAction.Start ->
                dialog.dismiss()

            is ViewEvent.Error ->
                showMessage(event.message)
        }
    }

    private fun observeViewState(state: ViewState) {
        // Failure re-enables resend so the user can try again, and Expired disables it. Other
        // states are ignored.
        when (state) {
            is ViewState.Failure -> {
                showMessage(state.message)
                renderResendState(ResendLayoutState.Enabled)
            }

            is ViewState.Message -> {
                showMessage(state.message)
            }

            is ViewState.Expired -> {
                renderResendState(ResendLayoutState.Disabled)
            }
        }
    }

    fun requestResend() {
        viewModel.onViewIntent(OtpAction.Resend(paymentRequest))
    }

    private val paymentRequest: PaymentRequest by lazy {
        // Requires the "paymentRequest" argument set by newInstance; a missing argument fails the
        // cast at first use.
        requireArguments().getSerializable("paymentRequest") as PaymentRequest
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.viewState.collect(::observeViewState) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.viewEvent.collect(::observeOtpEvents) }
        val args = requireArguments()
        // Prefers any result already held by the view model over the original argument; if neither
        // exists the !! throws.
        val requestResult =
            viewModel.getRequestResult() ?: args.getParcelable<OtpRequestResult>("requestVerificationKey")!!
        bindRequestResult(requestResult)
    }

    fun handleRequestResult(response: OtpRequestResult) {
        // bindRequestResult calls startTimer again with the same time, and that call cancels this
        // one, so one countdown remains.
        startTimer(response.time)
        bindRequestResult(response)
    }

    fun bindRequestResult(requestResult: OtpRequestResult) {
        val binding = binding

        val requestId = paymentRequest.id
        // Without an id, both the label and the value are hidden.
        if (null != requestId) {
            binding.paymentRequestId.text = requestId
        } else {
            binding.id.hide()
            binding.paymentRequestId.hide()
        }

        binding.countText.text = requestResult.count.toString()
        // toPlainString gives the amount as plain digits without exponent notation before it is
        // formatted.
        binding.amountText.text = AmountFormatter.formatAmount(requestResult.totalAmount.toPlainString())

        showSentToNumber(requestResult.mobile)
        binding.pinView.setAnimationEnable(true)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, i2: Int, count: Int) {
                // Hides the keyboard when one character lands in the last slot. For example, with
                // otpLength 6, typing the sixth digit gives start 5 and count 1.
                if (start == otpLength - 1 && count == 1) hideKeyboard()
            }

            override fun afterTextChanged(editable: Editable?) {}
        }
        binding.pinView.addTextChangedListener(textWatcher)
        binding.pinView.addTextChangedListener(textWatcher)
        binding.pinView.setItemCount(otpLength)

        binding.closeButton.setOnClickListener(::onDismissClick)
        binding.resendButton.setOnClickListener(::onResendClick)
        binding.confirmButton.setOnClickListener(::onSubmitClick)

        // Every bind restarts the countdown from requestResult.time.
        startTimer((requestResult.time))
    }

    fun showSentToNumber(text: String) {
        // The middle digits of the mobile number are masked
        binding.otpDescription.setText("\u061c" + "کد مجوز انجام تراکنش برداشت که به شماره \u200e${
            text.replaceRange(
                4,
                8,
                "****"
            )
        }\u061C" + " پیامک شده را وارد کنید\u200e")
    }

    private fun renderResendState(resendLayoutState: ResendLayoutState) {
        val binding = binding
        when (resendLayoutState) {
            is ResendLayoutState.Disabled -> {
                binding.resendLayout.setBackgroundResource(DrawableIds.timer_shape)
                binding.resendButton.setTextColor(requireContext().resources.getColor(ColorsIds.otp_button_disable))
                binding.resendIcon.setImageResource(DrawableIds.ic_message)
                binding.resendIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), ColorsIds.otp_button_disable),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.resendButton.setText(StringsIds.resend_code)
                binding.resendButton.isEnabled = false
            }

            is ResendLayoutState.Enabled -> {
                binding.resendLayout.setBackgroundResource(DrawableIds.resend_shape)
                binding.resendIcon.setImageResource(DrawableIds.ic_message)
                binding.resendIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), ColorsIds.otp_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.resendButton.setTextColor(requireContext().resources.getColor(ColorsIds.otp_color))
                binding.resendButton.setText(StringsIds.resend_code)
                binding.resendButton.isEnabled = true
            }

            is ResendLayoutState.TimerTicking -> {
                binding.resendLayout.setBackgroundResource(DrawableIds.timer_shape)
                binding.resendButton.setTextColor(requireContext().resources.getColor(ColorsIds.otp_button_disable))
                binding.resendIcon.setImageResource(DrawableIds.ic_timer)
                binding.resendIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), ColorsIds.otp_button_disable),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.resendButton.isEnabled = false
                // Shows minutes within the hour and seconds within the minute. For 125400 ms that
                // is 2 minutes and 125 − 120 = 5 seconds, so "02:05"; whole hours are dropped.
                val timerMessage = String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(resendLayoutState.timerSeconds) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(resendLayoutState.timerSeconds)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(resendLayoutState.timerSeconds) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(resendLayoutState.timerSeconds)
                    )
                )
                binding.resendButton.text = timerMessage
                // Reports whole seconds left to the view model, for example 125400 ms becomes 125.
                viewModel.updateCountdown(resendLayoutState.timerSeconds.toInt().div(1000))
            }
        }
    }

    /**
     * The three looks of the resend control, chosen by the timer and by view model states.
     */
    sealed class ResendLayoutState {
        object Enabled : ResendLayoutState()
        /**
         * Despite the name, holds the remaining time in milliseconds, as passed from onTick.
         */
        data class TimerTicking(val timerSeconds: Long) : ResendLayoutState()
        object Disabled : ResendLayoutState()
    }

    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras ?: return
                val status = extras[SmsRetriever.EXTRA_STATUS] as Status? ?: return
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val otpMessage = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String? ?: return
                    // Use the first non-zero numeric token that has the OTP length
                    val tokenizer = StringTokenizer(otpMessage)
                    while (tokenizer.hasMoreElements()) {
                        val part = tokenizer.nextToken()
                        if (part.length == otpLength) {
                            try {
                                val otpValue = part.toInt()
                                if (otpValue != 0) {
                                    // setText replaces the whole text at start 0, so the text
                                    // watcher's last-slot check does not fire and the keyboard is
                                    // hidden here instead.
                                    binding.pinView.setText(part)
                                    hideKeyboard()
                                    break
                                }
                            } catch (e: Exception) {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        fun newInstance(
            paymentRequest: PaymentRequest,
            requestResult: OtpRequestResult
        ) =
            OtpBottomSheet().apply {
                // These keys are the ones read by the paymentRequest property and by
                // onViewCreated.
                arguments = bundleOf(
                    "paymentRequest" to paymentRequest,
                    "requestVerificationKey" to requestResult
                )
            }

        /**
         * Reads the code posted by submitOtp; returns null if the bundle has no "otp" entry.
         */
        fun getOtpFromBundle(bundle: Bundle) = bundle.getString("otp")
    }
}
