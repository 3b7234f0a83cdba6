/*
 * Collects bank card details (number, CVV2, expiry month and year, second password) to activate
 * the account remotely. Text watchers copy each field into the fragment's fields once it looks
 * complete and move focus to the next input. The OTP button validates the card fields and calls
 * requestCardOtp. On success, a CountDownTimer shows the remaining time on that button until it
 * resets. Submit validates again, this time including the second password, and sends an
 * ActivateWithCardBody built from the stored fields plus UserInfo; a success dialog then writes
 * the returned UserRest into UserInfo and reloads the main screen. The binding and timer exist
 * only between onCreateView and onDestroyView.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ActivateWithCardBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.model.CardOtpResponse
import ir.dradevo.kilid.model.OtpType
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.presentation.ui.activity.RootActivity

import java.util.Locale
import java.util.concurrent.TimeUnit

import unnamed.ActivateByCardBinding
import unnamed.CardActivationViewModel
import unnamed.ColorIds
import unnamed.DepositOwnerCallback
import unnamed.DialogConfig
import unnamed.AppUtils
import unnamed.DrawableRes
import unnamed.StringIds
import unnamed.addTextChangeListener
import org.koin.android.ext.android.getKoinScope
import unnamed.isDigits
import unnamed.showDialog

class KilidActivateByCardFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws
     * IllegalStateException through checkNotNull if it is read outside that window.
     */
    private var binding: ActivateByCardBinding? = null
    private val requireBinding: ActivateByCardBinding
        get() = checkNotNull(binding)

    private var countDownTimer: CountDownTimer? = null
    private val confirmDialogTag = "activationByCardToConfirmDialog"
    /**
     * These fields are filled by the text watchers and are what submitActivation sends, not the
     * current view text. Month and year only change when a field holds exactly two characters, so
     * a partly deleted field keeps its last full value.
     */
    private var cardNumber = ""
    private var cvv2 = ""
    private var expireMonth = ""
    private var expireYear = ""
    private var secondPassword = ""
    /**
     * Assigned in the submit success callback just before the success dialog is shown, and read
     * only from that dialog's action, so it is set whenever completeActivation runs.
     */
    private lateinit var userRest: UserRest

    /**
     * Resolved from the Koin scope on first access, which is the first OTP request or submit.
     */
    private val viewModel: CardActivationViewModel by lazy {
        getKoinScope().get(CardActivationViewModel::class, null, null)
    }

    private fun showSuccessDialog() {
        DialogConfig(messageRes = StringIds.card_activate_success_message) { completeActivation() }
            .showDialog(parentFragmentManager, confirmDialogTag)
    }

    /**
     * Pops the current destination, asks the host RootActivity to refresh its UI, then navigates
     * through action_mainFragment_self so the main screen is rebuilt with the new UserInfo.
     */
    private fun navigateToRoot() {
        findNavController().popBackStack()
        (activity as RootActivity).refreshUi()
        findNavController().navigate(R.id.action_mainFragment_self)
    }

    private fun completeActivation() {
        saveUserInfo(userRest)
    }

    private fun onCardNumberChanged(
        binding: ActivateByCardBinding,
        s: String,
    ) {
        // Example: "6037 9912 3456 7890" becomes "6037991234567890", which is 16 characters, so it
        // is stored and focus jumps to CVV2.
        val trimmedNumber = s.trim().replace(" ", "")
        // Spaces are removed, and only a full 16-character entry is stored and moves focus to
        // CVV2. Shorter input leaves the previous cardNumber in place.
        if (trimmedNumber.length == 16) {
            cardNumber = trimmedNumber
            if (!binding.etCVV2.isFocused) {
                binding.etCVV2.requestFocus()
            }
        }
    }

    private fun setupListeners() {
        bindTextWatchers()
        val binding = requireBinding
        binding.btnRequestOtp.setOnClickListener { view ->
            onRequestOtpClicked(binding, view)
        }
        binding.btnSubmit.setOnClickListener { view ->
            onSubmitClicked(view)
        }
    }

    /**
     * The button is disabled and greyed before the request is sent. The error path re-enables it,
     * and so do the countdown end and a reset to the default state. cardNumber is re-read from the
     * field, so manual edits that never reached 16 characters through the watcher still count.
     */
    private fun onRequestOtpClicked(
        binding: ActivateByCardBinding,
        view: View,
    ) {
        if (validateInputs()) {
            view.isEnabled = false
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white_grey))
            this.cardNumber = binding.etCardNumber.text.toString().replace(" ", "")

            requestOtp()
        }
    }

    private fun onSubmitClicked(view: View) {
        if (validateInputs(true)) submitActivation()
    }

    /**
     * Shows a wait dialog that is hidden in both callbacks. Expiry is sent year first: month "05"
     * and year "27" give "2705". Missing identifier or tracking code becomes an empty string.
     */
    fun submitActivation() {
        showWaitDialog()
        val userCallback: DepositOwnerCallback<UserRest?> =
            object : DepositOwnerCallback<UserRest?> {
                override fun onError(responseError: ResponseError) {
                    hideWaitDialog()
                    handleError(responseError)
                }

                override fun onSuccess(response: UserRest?) {
                    hideWaitDialog()
                    // A null response only hides the wait dialog; no message or navigation
                    // follows.
                    if (response != null) {
                        userRest = response
                        showSuccessDialog()
                    }
                }
            }

        val activateWithCardBody =
            ActivateWithCardBody(
                cardNumber,
                secondPassword,
                cvv2,
                UserInfo.userIdentifier ?: "",
                "$expireYear$expireMonth",
                UserInfo.trackingCode?.trim()?.toString() ?: ""
            )
        viewModel.activateWithCard(userCallback, activateWithCardBody)
    }

    /**
     * The checks are nested, so only the first failing field gets an error and focus, in this
     * order: card, CVV2, month, year, second password. Example: a valid card with CVV2 "12" fails
     * at CVV2, and the month is not examined. The month must be "01" to "12", so "00" and "13"
     * fail. The second password is checked only when checkSecondPass is true.
     */
    fun validateInputs(checkSecondPass: Boolean = false): Boolean {
        var isValid = true

        val cardNumber = requireBinding.etCardNumber.text.toString().replace(" ", "")
        if (cardNumber.length != 16 || !cardNumber.isDigits()) {
            requireBinding.etCardNumber.error = getString(StringIds.invalid_card_number_error)
            requireBinding.etCardNumber.requestFocus()
            isValid = false
        } else {
            val cvv2 = requireBinding.etCVV2.text.toString()
            if (cvv2.length < 3 || !cvv2.isDigits()) {
                requireBinding.etCVV2.error = getString(StringIds.enter_cvv2_error)
                requireBinding.etCVV2.requestFocus()
                isValid = false
            } else {
                val month = requireBinding.etMonth.text.toString()
                if (month.length != 2 || !month.isDigits() || month.toInt() > 12 || month.toInt() <= 0) {
                    requireBinding.etMonth.error = getString(StringIds.enter_card_expire_month_error)
                    requireBinding.etMonth.requestFocus()
                    isValid = false
                } else {
                    val year = requireBinding.etYear.text.toString()
                    if (year.length != 2 || !year.isDigits() || year.toInt() < 0) {
                        requireBinding.etYear.error = getString(StringIds.enter_card_expire_year_error)
                        requireBinding.etYear.requestFocus()
                        isValid = false
                    } else {
                        // The second password is only required when submitting the activation
                        val password = requireBinding.etSecondPass.text.toString()
                        if (checkSecondPass && (password.length < 4 || !password.isDigits())) {
                            requireBinding.etSecondPass.error =
                                getString(StringIds.enter_card_password_error)
                            requireBinding.etSecondPass.requestFocus()
                            isValid = false
                        }
                    }
                }
            }
        }

        return isValid
    }

    /**
     * Copies the returned name pair, CIF and avatar into UserInfo and marks the user active before
     * navigating, so the refreshed screens read the new values.
     */
    private fun saveUserInfo(userRest: UserRest) {
        UserInfo.names = userRest.namePair
        UserInfo.cif = userRest.cif
        UserInfo.avatar = userRest.avatar
        UserInfo.isActive = true
        navigateToRoot()
    }

    /**
     * The card number goes through AppUtils.toEnglishDigits before being sent in a CardOtpRequest
     * of type ACTIVATION.
     */
    fun requestOtp() {
        cardNumber = AppUtils.toEnglishDigits(cardNumber)
        viewModel.requestCardOtp(
            object : DepositOwnerCallback<CardOtpResponse?> {
                override fun onError(responseError: ResponseError) {
                    handleError(responseError)
                    // The OTP callbacks return early when the view is gone, since they may arrive
                    // after onDestroyView.
                    if (!isViewReady()) return
                    requireBinding.btnRequestOtp.isEnabled = true
                    requireBinding.btnRequestOtp.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorIds.white
                        )
                    )
                }

                override fun onSuccess(response: CardOtpResponse?) {
                    if (!isViewReady()) return
                    // Any earlier countdown is cancelled first so two timers never write to the
                    // button.
                    countDownTimer?.cancel()
                    if (response != null) {
                        // expireTime is taken as a count of seconds. A numeric value starts the
                        // countdown and locks the button; a missing or non-numeric value shows
                        // invalid_card_info and re-enables the button.
                        if (response.expireTime != null && response.expireTime.isDigits()) {
                            startCountdown(response.expireTime.toInt())
                            setOtpButtonState(true)
                        } else {
                            showErrorMessage(StringIds.invalid_card_info)
                            requireBinding.btnRequestOtp.isEnabled = true
                            requireBinding.btnRequestOtp.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorIds.white
                                )
                            )
                        }
                    } else {
                        // A null response resets the button to its default label and enabled
                        // state.
                        setOtpButtonState(false)
                    }
                }
            }, CardOtpRequest(cardNumber, OtpType.ACTIVATION)
        )
    }

    /**
     * Example: expireTime 75 gives 75000 ms with one-second ticks, so the button shows "01:15",
     * "01:14" and so on. The timer is kept in countDownTimer so onDestroyView or a new OTP
     * response can cancel it.
     */
    fun startCountdown(expireTime: Int) {
        val millisInFuture = expireTime * 1000L
        countDownTimer =
            object : CountDownTimer(millisInFuture, 1000) {
                // Shows the remaining OTP lifetime as mm:ss on the request button
                override fun onTick(millisUntilFinished: Long) {
                    if (!isViewReady()) return
                    requireBinding.btnRequestOtp.text =
                        String.format(
                            Locale.ROOT,
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        )
                }

                // When time runs out, the button is re-enabled with its default text so a new code
                // can be requested.
                override fun onFinish() {
                    if (!isViewReady()) return
                    setOtpButtonState(false)
                }
            }.start()
    }

    private fun bindTextWatchers() {
        val binding = requireBinding

        binding.etCardNumber.addTextChangeListener { s -> onCardNumberChanged(binding, s) }
        // CVV2 is stored on every change; focus moves to the month only at four characters, so a
        // three-digit CVV2 needs a manual move.
        binding.etCVV2.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val cvv2 = s?.trim()?.toString() ?: return
                    this@KilidActivateByCardFragment.cvv2 = cvv2
                    if (cvv2.length == 4) {
                        binding.etMonth.requestFocus()
                    }
                }
            }
        )
        binding.etMonth.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Unlike the CVV2 watcher, a null Editable here yields the string "null",
                    // which is not two characters long, so it is ignored.
                    val month = s?.trim().toString()
                    if (month.length == 2) {
                        this@KilidActivateByCardFragment.expireMonth = month
                        binding.etYear.requestFocus()
                    }
                }
            }
        )
        binding.etYear.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val year = s?.trim().toString()
                    if (year.length == 2) {
                        this@KilidActivateByCardFragment.expireYear = year
                        binding.etSecondPass.requestFocus()
                    }
                }
            }
        )
        // The second password is stored on every change, with no length trigger, because it is the
        // last field.
        binding.etSecondPass.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val secondPassword = s?.trim()?.toString() ?: return
                    this@KilidActivateByCardFragment.secondPassword = secondPassword
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActivateByCardBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The timer is cancelled before the binding is released so that no later tick or finish
     * callback touches a discarded view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
    }

    /**
     * Listeners are attached here because they need the inflated binding.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, StringIds.remote_activation)
        setupListeners()
    }

    /**
     * true disables the button and shows the message icon on a grey background while the countdown
     * runs. false re-enables it, removes the icon and restores the default label, replacing any
     * countdown text.
     */
    private fun setOtpButtonState(showIcon: Boolean) {
        val button = requireBinding.btnRequestOtp
        button.isEnabled = !showIcon
        if (showIcon) {
            button.textSize = 18f
            button.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_message, 0, 0, 0)
            button.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorIds.white_grey
                )
            )
        } else {
            button.textSize = 15f
            button.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            button.text = getString(StringIds.request_card_pin_otp)
            button.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white))
        }
    }
}
