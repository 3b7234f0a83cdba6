/*
 * Shows a bottom sheet where the user enters a new mobile number, then waits for a one-time code.
 * A valid number locks the resend control, starts the confirm button's loading state and watches
 * the view model's countdown flow, which drives the resend layout through the ResendLayoutState
 * cases. While the fragment is started, an SMS Retriever broadcast receiver is registered, and it
 * copies the first usable code-length token from an incoming message into the code field. When the
 * view model emits on changeMobileNumberResult, the entered number is sent back through
 * setFragmentResult under the key read from the arguments, and the sheet closes.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BottomSheetChangeMobileNumberBinding
import unnamed.ChangeMobileNumberViewModel
import unnamed.ColorIds
import unnamed.DrawableRes
import unnamed.LayoutIds
import unnamed.PhoneValidator
import unnamed.ResendStringIds
import unnamed.StringIds
import unnamed.hideKeyboard
import unnamed.isFragmentReady

class ChangeMobileNumberBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding only works between those two
     * calls.
     */
    private var binding: BottomSheetChangeMobileNumberBinding? = null

    private val viewModel by viewModel<ChangeMobileNumberViewModel>()

    private lateinit var dialog: BottomSheetDialog
    private var countDownTimer: CountDownTimer? = null

    /**
     * Filled from the REQUEST_KEY and RESULT_VALUE arguments in onCreateDialog; either stays empty
     * if its argument is missing.
     */
    private var requestKey = ""
    private var resultValue = ""
    private var receiverRegistered = false // Initially the receiver is not registered.
    private var phoneNumber: String = ""
    private val smsReceiver = SmsReceiver()
    /**
     * Read once when the fragment is built; the SMS receiver only considers tokens of exactly this
     * many characters.
     */
    private val otpLength = AppConfig.getInstance().getOtpLength()

    /**
     * The dialog is kept in the dialog field because onStart needs its behavior. If there are no
     * arguments, both keys stay empty and the result is still posted under those empty strings.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView =
            LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_change_mobile_number, null)
        arguments?.let {
            requestKey = it.getString("REQUEST_KEY").orEmpty()
            resultValue = it.getString("RESULT_VALUE").orEmpty()
        }
        dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(contentView)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetChangeMobileNumberBinding.inflate(inflater, container, false)
        // Android drops touches on this view while another window covers it.
        getBinding().root.filterTouchesWhenObscured = true
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any timer before the binding goes away, so nothing writes to released views.
        countDownTimer?.cancel()
        binding = null
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onStart() {
        super.onStart()
        val client: SmsRetrieverClient = SmsRetriever.getClient(requireContext())
        val task: Task<Void> = client.startSmsRetriever()
        // The receiver is registered only after the retriever has started, and only if the
        // fragment is still usable. The flag records this so onStop unregisters only when
        // registration really happened.
        task.addOnSuccessListener { _ ->
            if (isFragmentReady()) {
                requireActivity().registerReceiver(
                    smsReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                )
                receiverRegistered = true
            }
        }
        val behavior = dialog.behavior
        // With peekHeight 0 there is no half-open state, so a drag down reaches STATE_COLLAPSED,
        // and the callback turns that into a dismiss.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        setupBottomSheetCallback(behavior)
    }

    override fun onStop() {
        try {
            // Any exception from unregistering is swallowed so that super.onStop still runs. The
            // flag is reset so a later onStart can register again.
            if (receiverRegistered) requireActivity().unregisterReceiver(smsReceiver)
            receiverRegistered = false
        } catch (e: Exception) {
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectWhenStarted()
    }

    //region View Setup
    private fun setupViews() = with(getBinding()) {
        // Runs once here with an empty number and again after each valid submit. Setting the
        // listener again replaces the previous one, and the message is rebuilt with the number
        // just entered.
        confirmButton.setOnClickListener { submitPhoneNumber(phoneInput.text.toString()) }
        messageText.text = getString(
            StringIds.confirm_mobile_number_otp_message,
            phoneNumber
        )
    }
    //endregion

    //region ViewModel Binding
    private fun collectWhenStarted() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors stop when the view drops below STARTED and restart on return, so the
            // views are only updated while the sheet is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.resendCodeAvailable.collect { onEnableResendCode(it) } }
                launch {
                    viewModel.changeMobileNumberResult.collect {
                        // Each emission posts the number under resultValue to whoever listens on
                        // requestKey, then closes the sheet; the emitted value itself is ignored.
                        setFragmentResult(requestKey, bundleOf(resultValue to phoneNumber))
                        dismiss()
                    }
                }
            }
        }
    }

    private fun startResendTimer(phone: String?) {
        // Unlike collectWhenStarted, this collection is tied only to the view lifecycle, so it
        // keeps running until the view is destroyed, even while the sheet is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resendCodeAvailable.collect { timerValue ->
                if (timerValue <= 0L) {
                    updateResendLayout(ResendLayoutState.ResendEnabled)
                } else {
                    updateResendLayout(ResendLayoutState.ResendCountdown(timerValue))
                }
            }
        }
    }

    private fun onEnableResendCode(timerValue: Long) {
        if (timerValue <= 0L) {
            // The timer has finished: activate the Resend Code functionality.
            updateResendLayout(ResendLayoutState.ResendEnabled)
        } else {
            // While the timer is running:
            // Keep the Resend Code functionality disabled and display the timer.
            updateResendLayout(ResendLayoutState.ResendCountdown(timerValue))
        }
    }

    /**
     * Each state sets the background, icon, tint, text colour, text and enabled flag. Every branch
     * writes the same views, so the result does not depend on the previous state.
     */
    private fun updateResendLayout(resendLayoutState: ResendLayoutState) = with(getBinding()) {
        when (resendLayoutState) {

            is ResendLayoutState.ResendEnabled -> {
                resendLayout.setBackgroundResource(DrawableRes.resend_shape)
                resendIcon.setImageResource(DrawableRes.ic_message)
                resendIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), ColorIds.otp_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                resendButton.setTextColor(
                    requireContext().resources.getColor(ColorIds.otp_color)
                )
                resendButton.text = getString(ResendStringIds.resend_code)
                resendButton.isEnabled = true
            }

            is ResendLayoutState.ResendDisabled -> {
                resendLayout.setBackgroundResource(DrawableRes.timer_shape)
                resendButton.setTextColor(
                    requireContext().resources.getColor(ColorIds.otp_button_disable)
                )
                resendIcon.setImageResource(DrawableRes.ic_message)
                resendIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), ColorIds.otp_button_disable),
                    PorterDuff.Mode.SRC_ATOP
                )
                resendButton.text = getString(ResendStringIds.resend_code)
                resendButton.isEnabled = false
            }

            is ResendLayoutState.ResendCountdown -> {
                resendLayout.setBackgroundResource(DrawableRes.timer_shape)
                resendButton.setTextColor(
                    requireContext().resources.getColor(ColorIds.otp_button_disable)
                )
                resendIcon.setImageResource(DrawableRes.ic_timer)
                resendIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), ColorIds.otp_button_disable),
                    PorterDuff.Mode.SRC_ATOP
                )
                resendButton.isEnabled = false
                // Minutes and seconds are taken modulo the larger unit, so hours are not shown.
                // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as
                // "02:05". 3725000 ms gives 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, which
                // also shows as "02:05".
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(resendLayoutState.remainingMillis) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(resendLayoutState.remainingMillis)
                            )
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(resendLayoutState.remainingMillis) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(resendLayoutState.remainingMillis)
                            )

                resendButton.text = String.format("%02d:%02d", minutes, seconds)

            }
        }
    }

    /**
     * ResendEnabled and ResendDisabled carry no data; ResendCountdown carries the remaining time
     * in milliseconds, which is turned into the mm:ss text.
     */
    private sealed class ResendLayoutState {
        object ResendEnabled : ResendLayoutState()
        object ResendDisabled : ResendLayoutState()
        class ResendCountdown(val remainingMillis: Long) : ResendLayoutState()
    }
    //endregion

    private fun setupBottomSheetCallback(behavior: BottomSheetBehavior<*>) {
        behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Any other state, including hidden or dragging, is ignored.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            dismiss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        )
    }

    //Triggered each time an SMS is received.
    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
                if (smsRetrieverStatus?.statusCode == 0) {
                    val consentIntent = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE)
                    val message = consentIntent as String?
                    if (message != null) {
                        // Tokens are split on whitespace only, so punctuation stays attached. For
                        // example, with a length of 5, "code: 48213" yields "48213", while
                        // "48213." has six characters and is skipped.
                        val messageTokenizer = StringTokenizer(message)
                        while (messageTokenizer.hasMoreElements()) {
                            val token = messageTokenizer.nextToken()
                            if (token.length == otpLength) {
                                try {
                                    // A token that parses to zero, such as "00000", is skipped. A
                                    // non-numeric token throws, and the catch moves on to the next
                                    // token. The first token that passes fills the field and ends
                                    // the loop.
                                    if (Integer.parseInt(token) != 0) {
                                        getBinding().otpInput.setText(token)
                                        this@ChangeMobileNumberBottomSheet.hideKeyboard()
                                        break
                                    }
                                } catch (e: Exception) {
                                    continue
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Nothing changes unless validation passes. On success the resend control is locked before the
     * countdown collector starts, so it cannot be tapped in the meantime.
     */
    private fun submitPhoneNumber(phoneNumber: String) {
        if (validatePhone(phoneNumber)){
            updateResendLayout(resendLayoutState = ResendLayoutState.ResendDisabled)
            getBinding().confirmButton.startLoading()
             // Stored so the message text and the fragment result both use the number the user
             // submitted.
             this@ChangeMobileNumberBottomSheet.phoneNumber = phoneNumber
            setupViews()
            startResendTimer(phone = phoneNumber)
        }
    }

    private fun validatePhone(phone: String): Boolean {
        // Emptiness is checked first so that an empty field gets its own message. The return
        // inside apply leaves validatePhone itself, after the error is shown on the layout and it
        // takes focus.
        if (phone.isEmpty()) {
            getBinding().phoneLayout.apply {
                error = getString(StringIds.mobile_number_empty_error)
                requestFocus()
                return false
            }
        } else if (!PhoneValidator.isValidPhoneNumber(phone)) {
            getBinding().phoneLayout.apply {
                error = getString(StringIds.mobile_number_is_invalid)
                requestFocus()
                return false
            }
        } else return true
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): BottomSheetChangeMobileNumberBinding {
        return binding!!
    }

    companion object

}
