/*
 * Collects bank card details (card number, CVV2, two-digit expiry month and year, second password)
 * for a remote activation step, requests a card OTP, and submits the details as an
 * ActivateWithCard step action. Text watchers copy field contents into the fragment's string
 * fields and move focus forward. The request button validates every field except the password,
 * then calls requestOtp, whose response starts a countdown shown on that button. submit validates
 * all fields and builds the body from the stored strings, so the watchers must already have filled
 * them.
 */
package ir.dradevo.kilid.presentation.ui.fragment.remoteactivation

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ActivateWithCardBody
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.model.CardOtpResponse
import ir.dradevo.kilid.model.OtpType
import ir.dradevo.kilid.sharedfeatures.fragment.StepBaseFragment
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BuildConfig
import unnamed.CardActivationViewModel
import unnamed.ColorIds
import unnamed.DepositOwnerCallback
import unnamed.AppUtils
import unnamed.DrawableRes
import unnamed.FragmentRemoteActivationSendCardInfoBinding
import unnamed.LayoutIds
import unnamed.isDigits
import unnamed.observe
import unnamed.RegisterType
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.onTextChange
import unnamed.viewBinding

class RemoteActivationSendCardInfoFragment :
    StepBaseFragment(LayoutIds.fragment_remote_activation_send_card_info) {

    /**
     * Filled by the text watchers and, for cardNumber, also by the request button click; each
     * keeps its last stored value when its field is later shortened.
     */
    var cardNumber: String = ""
    var cvv2: String = ""
    var expireMonth: String = ""
    var expireYear: String = ""
    var secondPassword: String = ""
    /**
     * The running OTP countdown. A new OTP response cancels it before replacing it, and
     * onDestroyView cancels it and clears it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Separate from the inherited viewModel; this one is used only for requestCardOtp, while step
     * actions and view events go through viewModel.
     */
    private val cardOtpRepository: CardActivationViewModel by viewModel()
    val binding by viewBinding(FragmentRemoteActivationSendCardInfoBinding::bind)

    /**
     * Checks fields in screen order and stops at the first failure, setting that field's error and
     * focus. isConfirm adds the password check, so the OTP button can run before a password is
     * typed.
     */
    private fun validateInputs(isConfirm: Boolean = false): Boolean {
        with(binding) {
            // Spaces are removed first, so "1234 5678 9012 3456" counts as 16 digits and passes.
            etCardNumber.text.toString().replace(" ", "").apply {
                if (length != 16 || !this.isDigits()) {
                    etCardNumber.error = getString(StringIds.invalid_card_number_error)
                    etCardNumber.requestFocus()
                    return false
                }
            }

            // Requires at least three digits and sets no upper bound here; the CVV2 watcher stores
            // at most four.
            etCVV2.text.toString().also { pin ->
                if (pin.length < 3 || !pin.isDigits()) {
                    etCVV2.error = getString(StringIds.enter_cvv2_error)
                    etCVV2.requestFocus()
                    return false
                }
            }

            // Must be written with two digits: "7" fails on length, "00" fails the <= 0 test, "13"
            // fails the > 12 test, and "07" passes.
            etMonth.text.toString().also { month ->
                if (month.length != 2 || !month.isDigits() || month.toInt() > 12 || month.toInt() <= 0) {
                    etMonth.error = getString(StringIds.enter_card_expire_month_error)
                    etMonth.requestFocus()
                    return false
                }
            }

            // Any two-digit year passes; it is not compared with the current date.
            etYear.text.toString().also { month ->
                if (month.length != 2 || !month.isDigits() || month.toInt() < 0) {
                    etYear.error = getString(StringIds.enter_card_expire_year_error)
                    etYear.requestFocus()
                    return false
                }
            }

            // Only when isConfirm is true: at least four digits.
            etSecondPass.text.toString().also { pass ->
                if (isConfirm && (pass.length < 4 || !pass.isDigits())) {
                    etSecondPass.error = getString(StringIds.enter_card_password_error)
                    etSecondPass.requestFocus()
                    return false
                }
            }
        }

        return true
    }

    private fun observeViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.Success -> {
                // Clearing the field fires its watcher, but an empty text is shorter than four, so
                // secondPassword keeps its old value.
                binding.etSecondPass.setText("")
                // The success payload is cast without a type check; any other type throws
                // ClassCastException.
                activityCallBack.goToNextStep((viewEvent.data as RegisterStepResponse))
            }
            is ViewEvent.Error -> showErrorMessage(viewEvent)
            else -> return
        }
    }

    /**
     * Shows the wait dialog while loading and hides it when loaded; other states are ignored.
     */
    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Loaded -> hideWaitDialog()
            else -> return
        }
    }

    private fun requestOtp() {
        cardNumber = AppUtils.toEnglishDigits(cardNumber)

        cardOtpRepository.requestCardOtp(
            object : DepositOwnerCallback<CardOtpResponse> {
                override fun onSuccess(t: CardOtpResponse?) {
                    // Skips all UI work if the view is no longer ready when the response arrives.
                    if (isViewReady()) {
                        countDownTimer?.cancel()
                        if (t != null) {
                            // expireTime must be numeric; it becomes the countdown length in
                            // seconds. A null or non-numeric value shows an error and re-enables
                            // the button so the user can retry.
                            if (t.expireTime != null && t.expireTime.isDigits()) {
                                startCountdown(t.expireTime.toInt())
                                setResendButtonState(isOn = true)
                            } else {
                                showErrorMessage(StringIds.invalid_card_info)
                                binding.btnRequestOtp.isEnabled = true
                                binding.btnRequestOtp.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorIds.white
                                    )
                                )
                            }
                        } else setResendButtonState(isOn = false)
                    }
                }

                override fun onError(e: ResponseError) {
                    // handleError runs even without a view; only the button reset waits for
                    // isViewReady.
                    handleError(e)
                    if (isViewReady()) {
                        binding.btnRequestOtp.isEnabled = true
                        binding.btnRequestOtp.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white))
                    }
                }
            },
            CardOtpRequest(
                cardNumber,
                OtpType.ACTIVATION
            )
        )
    }

    /**
     * Converts the seconds to milliseconds and ticks once per second. With 120, at 95000 ms left
     * the minutes are 1 and the seconds are 95 % 60 = 35, so the button shows "01:35".
     */
    private fun startCountdown(expireTime: Int) {
        countDownTimer = object : CountDownTimer(expireTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isViewReady()) {
                    binding.btnRequestOtp.text = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                }
            }

            override fun onFinish() {
                // When time runs out, the button is enabled again with the request text.
                if (isViewReady()) setResendButtonState(isOn = false)
            }
        }.start()
    }

    private fun bindInputWatchers() = with(binding) {
        // A complete 16-digit card number moves focus to the CVV2 field
        etCardNumber.onTextChange { text ->
            val card = text.trim()
            // Only a trimmed length of exactly 16 is stored, so a number typed with inner spaces
            // is not stored here; the button click stores it instead.
            if (card.length == 16) {
                cardNumber = card
                if (!etCVV2.isFocused) {
                    etCVV2.requestFocus()
                }
            }
        }

        etCVV2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Stores up to four characters but moves focus to the month only at four, so a
                // three-digit CVV2 does not auto-advance.
                if (s != null && s.trim().length <= 4) {
                    cvv2 = s.trim().toString()

                    if (s.trim().length == 4) {
                        etMonth.requestFocus()
                    }
                }
            }
        })

        etMonth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only exactly two characters are stored and advance focus to the year.
                if (s != null && s.trim().length == 2) {
                    expireMonth = s.trim().toString()
                    etYear.requestFocus()
                }
            }
        })

        etYear.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Same rule as the month; a full year moves focus to the password field.
                if (s != null && s.trim().length == 2) {
                    expireYear = s.trim().toString()
                    etSecondPass.requestFocus()
                }
            }
        })

        etSecondPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // secondPassword is stored only from four characters on, so a shorter entry leaves
                // the earlier value in place.
                if (s != null && s.trim().length >= 4) {
                    secondPassword = s.trim().toString()
                }
            }
        })
    }

    private fun setupListeners() {
        bindInputWatchers()
        binding.apply {
            btnRequestOtp.setOnClickListener {
                // Validates without the password, then disables and greys the button until the
                // response or error decides its state.
                if (validateInputs()) {
                    it.isEnabled = false
                    it.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white_grey))

                    // Refreshes cardNumber from the field with spaces stripped, so the OTP request
                    // does not depend on the watcher having fired.
                    cardNumber = etCardNumber.text.toString().replace(" ", "")
                    requestOtp()
                }
            }
        }
    }

    /**
     * isOn means a countdown is running: the button is disabled with an icon and larger text, and
     * onTick supplies the text. Off restores the request text and enables the button.
     */
    private fun setResendButtonState(isOn: Boolean) {
        binding.btnRequestOtp.apply {
            isEnabled = !isOn

            if (isOn) {
                textSize = 18f
                setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_message, 0, 0, 0)
                setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white_grey))
            } else {
                textSize = 15f
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                text = getString(StringIds.request_card_pin_otp)
                setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white))
            }
        }
    }

    override fun submit() {
        // Full validation, including the second password.
        if (validateInputs(true)) {
            submitCardInfo()
        }
    }

    /**
     * Builds the body from the stored fields rather than the views. expDate puts the year first,
     * so "27" and "05" give "2705". A null mobile or tracking code becomes an empty string.
     */
    fun submitCardInfo() {
        viewModel.handleAction(
            ir.dradevo.kilid.sharedfeatures.fragment.StepAction.ActivateWithCard(
                activityCallBack.currentStep.key(),
                ActivateWithCardBody(
                    pan = cardNumber,
                    pin = secondPassword,
                    cvv2 = cvv2,
                    mobile = UserInfo.userIdentifier.orEmpty(),
                    expDate = expireYear + expireMonth,
                    activationCode = UserInfo.trackingCode?.trim().orEmpty()
                ),
                RegisterType.REMOTE_ACTIVATION
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from touching the binding after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, StringIds.remote_activation)
        setupListeners()
        setupSubmitButton()
        activityCallBack.updateBottomSheetTitle()

        // Routes loading states to the wait dialog and success or error events to
        // observeViewEvent, for the view's lifetime only.
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeViewEvent)

        // Tints the description text only when the flavor name equals this literal.
        if (BuildConfig.AppFlavor.SHAHR.flavorName == "keshavarzi") {
            binding.tvDescription.setTextColor(requireContext().resources.getColor(ColorIds.primary_color))
        }
    }
}
