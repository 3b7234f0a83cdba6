/*
 * Collects a birth date and card serial for one registration step and sends them as a civil
 * inquiry through the activity-scoped view model. onViewCreated fills in the national code and
 * mobile number from UserInfo and sets up the fields. It then subscribes to the view model and
 * enables the host's Next button, which triggers submit. Loading states show or hide the wait
 * dialog, and a Success event hands its RegisterStepResponse to the host's next step.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.CivilInquiryBody
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.sharedfeatures.databinding.FragmentCivilInquiryBinding
import ir.dradevo.kilid.R
import unnamed.AppUtils
import unnamed.ScenarioType
import unnamed.toEnglishDigits
import unnamed.validateBirthdate
import unnamed.observe
import unnamed.viewBinding

class CivilInquiryFragment : StepBaseFragment(R.layout.fragment_civil_inquiry) {

    val binding: FragmentCivilInquiryBinding by viewBinding(FragmentCivilInquiryBinding::bind)

    /**
     * Read once, on first use. A missing key gives null, which matches no branch in submit, so
     * nothing is sent.
     */
    private val scenario by lazy {
        requireArguments().getString("scenario")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            etNationalCode.setText(UserInfo.nationalId)
            etMobileNumber.setText(UserInfo.phone)
            etBirthDate.fragmentManager = parentFragmentManager
            etBirthDate.dateDialogTitleRes = R.string.select_birth_date
            // Allows only Latin letters and digits plus some other digit characters. submit runs
            // the text through toEnglishDigits before checking it.
            serialCardEt.keyListener =
                DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789۰۱۲۳۴۵۶۷۸۹٦٤٥")
            // Setting a key listener also changes the input type, so the text type is set again to
            // keep a keyboard on which letters can be typed.
            serialCardEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
            serialCardEt.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // A complete serial has 10 characters
                        if (it.trim().length == 10) {
                            // This only hides the keyboard and submits nothing. submit also
                            // accepts a nine-character serial.
                            AppUtils.hideKeyboard(this@CivilInquiryFragment.view)
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })
        }

        activityCallBack.updateBottomSheetTitle()

        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeViewEvent)

        setupSubmitButton()
    }

    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Loaded -> hideWaitDialog()
        }
    }

    private fun observeViewEvent(viewEvent: ViewEvent) {
        // A Success payload must be a RegisterStepResponse, because the cast throws otherwise.
        when (viewEvent) {
            is ViewEvent.Success -> activityCallBack.goToNextStep(viewEvent.data as RegisterStepResponse)
            is ViewEvent.Error -> showErrorMessage(viewEvent)
        }
    }

    override fun submit() {
        val inputBirthDate = binding.etBirthDate.formattedText

        val cardSerial = binding.serialCardEt.text.toString().trim().toEnglishDigits()

        // The date checks run first and return early, so a bad date is reported even when the
        // serial is also wrong.
        if (inputBirthDate.isBlank()) {
            showErrorMessage(R.string.birthdate_empty_error)
            return
        } else if (inputBirthDate.length < 4 || inputBirthDate.validateBirthdate()) {
            showErrorMessage(R.string.invalid_birthdate_error)
            return
        }

        // The trimmed serial is checked in order: blank gives the empty error, up to 8 characters
        // gives the invalid error, and 9 or more go on to the scenario. The two scenarios differ
        // only in ScenarioType and the third body field. Any other scenario sends nothing.
        if (cardSerial!!.isBlank())
            showErrorMessage(R.string.card_serial_empty_error)
        else if (cardSerial.length <= 8)
            showErrorMessage(R.string.invalid_card_serial_error)
        else
            when (scenario) {
                "REMOTE_ACTIVATION" -> viewModel.handleAction(
                    StepAction.CivilInquiry(
                        ScenarioType.REMOTE_ACTIVATION,
                        callerId,
                        CivilInquiryBody(inputBirthDate, cardSerial, null)
                    )
                )

                "WITHDRAWAL_AUTH" -> viewModel.handleAction(
                    StepAction.CivilInquiry(
                        ScenarioType.WITHDRAWAL_AUTH,
                        callerId,
                        CivilInquiryBody(inputBirthDate, cardSerial, "set-signature")
                    )
                )

                // No request is sent for EKYC
                "EKYC" -> {
                }
            }
    }
}
