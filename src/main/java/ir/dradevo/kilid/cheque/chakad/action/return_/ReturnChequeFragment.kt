package ir.dradevo.kilid.cheque.chakad.action.return_

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPModel
import ir.dradevo.kilid.cheque.databinding.FragmentChakadReturnBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.security.Signature
import ir.dradevo.kilid.common.domain.model.ResponseError
import unnamed.AppUtils
import unnamed.ChakadAction
import unnamed.ChakadOtpBody
import unnamed.ChakadReturnArgs
import unnamed.DialogQuestion
import unnamed.MessageDialog
import unnamed.PichakTransferBody
import unnamed.TransferEvent
import unnamed.TransferViewModel
import unnamed.showDialog
import unnamed.observe
import unnamed.viewBinding

/**
 * Handles the “return cheque” operation for a received (chakad) cheque.
 *
 * This fragment displays cheque details (amount, serial, due date),
 * collects a reason for returning the cheque, performs user authentication,
 * submits a signed request through [TransferViewModel], and navigates back
 * after the request has been registered successfully.
 */
class ReturnChequeFragment : BaseFragment(R.layout.fragment_chakad_return) {

    val binding by viewBinding(FragmentChakadReturnBinding::bind)

    val transferViewModel by viewModel<TransferViewModel>()

    /**
     * Safe Args containing required cheque information
     * (serial number, amount, due date, and signing behavior).
     */
    val argsViewModel by navArgs<ChakadReturnArgs>()

    /** Cheque serial number */
    private lateinit var mSayyadId: String

    /** Cheque amount as string */
    private var amount = ""

    /** Cheque due date */
    private var date = ""

    /**
     * When set, the return is confirmed through an OTP request
     * instead of submitting the signature directly.
     */
    private var shouldSignDirectly = false

    /** OTP request body, set when the OTP flow starts */
    private var otpRequest: ChakadOtpBody? = null

    /** Transfer description sent with the request */
    private var description = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are copied here, before any view exists, so mSayyadId is always initialised by
        // the time the view code reads it.
        mSayyadId = argsViewModel.sayyadId
        amount = argsViewModel.amount
        date = argsViewModel.date
        shouldSignDirectly = argsViewModel.shouldSignDirectly
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(binding.root, R.string.cartable_cheque_return_operation)

        populateDetails()
        // The listener is tied to viewLifecycleOwner, so it has to be registered here rather than
        // in onCreate. It is removed when the view is destroyed.
        registerResultListener()
        setupSubmitButton()

        // Both callbacks are bound to the view lifecycle, so no updates arrive after the view is
        // gone.
        transferViewModel.observe(
            viewLifecycleOwner,
            ::observeViewState,
            ::observeTransferChequeEvents
        )
    }

    /**
     * Populates the UI with cheque details passed from previous screen.
     */
    private fun populateDetails() {
        binding.apply {
            amountTextView.text = AppUtils.formatNumberString(amount)
            sayyadIdTextView.text = mSayyadId
            dueDateTextView.text = AppUtils.formatDate(date)
        }
    }

    // -------------------------------------------------------------------------
    // UI State handling
    // -------------------------------------------------------------------------
    private fun observeViewState(viewState: ViewState) {
        // Every terminal state closes the wait dialog opened before a dispatch. Other states leave
        // it showing.
        when (viewState) {
            is ViewState.Error -> {
                hideWaitDialog()
                handleError(ResponseError(viewState.message))
            }

            is ViewState.Failure -> {
                hideWaitDialog()
                handleError(ResponseError(viewState.message))
            }

            is ViewState.Done -> hideWaitDialog()

            else -> {}
        }
    }

    /**
     * Shows the confirmation dialog for returning the cheque.
     * On confirm, triggers signing flow.
     */
    private fun showReturnConfirmDialog() {
        DialogQuestion(
            titleTextRes = R.string.cartable_cheque_return_operation,
            messageRes = R.string.dialog_revoke_confirm_message,
            onYesResponse = { requestSignature() }
        ).showDialog(parentFragmentManager)
    }

    /**
     * Requests user signature/authentication before submitting a chakad return request.
     */
    private fun requestSignature() {
        handleAuthAction(
            token = UserInfo.pattern,
            action = UserAuthInput.Action.SIGN,
            request = PaymentRequest(),
            route = view
        )
    }

    /**
     * Shows success message after return request is registered.
     */
    private fun showRequestRegisteredDialog() {
        // Both the OTP path and the direct-signature path finish here, and confirming leaves the
        // screen.
        MessageDialog(
            messageRes = R.string.cartable_cheque_return_request_registered,
            onConfirmClicked = { navigateBack() }
        ).showDialog(parentFragmentManager)
    }

    /**
     * Navigates back to the previous screen.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Registers a fragment result listener to receive bottom sheet OTP result.
     */
    fun registerResultListener() {
        // The keys "result" and "IS_TRANSFER_SUCCESSFUL" must match what the OTP bottom sheet
        // sets. A bundle without the flag defaults to false and is shown as a failure.
        parentFragmentManager.setFragmentResultListener(
            "result",
            viewLifecycleOwner
        ) { _, bundle ->
            val success = bundle.getBoolean("IS_TRANSFER_SUCCESSFUL", false)
            if (success) showRequestRegisteredDialog()
            else showErrorMessage(R.string.retrofit_server_not_found)
        }
    }


    /**
     * Sets up the submit button click listener.
     */
    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener { onSubmitClicked() }
    }

    /**
     * Validates the return reason input and opens return confirm dialog.
     * If reason is empty, show an error message.
     */
    private fun onSubmitClicked() {
        // Trimming makes a reason of only spaces, such as "   ", count as empty and show the field
        // error instead of the dialog.
        val reason = binding.reasonEditText.text?.trim()
        if (!reason.isNullOrEmpty()) showReturnConfirmDialog()
        else binding.reasonInputLayout.error =
            getString(R.string.cheque_change_return_reason_error)
    }

    // -------------------------------------------------------------------------
    // Lifecycle — Handling user authentication result
    // -------------------------------------------------------------------------
    override fun onAuthResult(signPatternVerify: UserAuthResult) {
        super.onAuthResult(signPatternVerify)

        // A null result gives a null action, which falls through to the else branch and does
        // nothing.
        val action = signPatternVerify?.action
        when (action) {
            UserAuthInput.Action.SIGN -> {
                // When set, the return goes through an OTP request, and the signature from
                // authentication is not sent.
                if (shouldSignDirectly) {
                    showWaitDialog()
                    val request = ChakadOtpBody(hasAttachment = true)
                    // Stored before dispatching because the OtpRequired handler navigates only
                    // when otpRequest is non-null. The same body is then passed on to the bottom
                    // sheet.
                    otpRequest = request
                    transferViewModel.dispatch(
                        ChakadAction.RequestOtp(mSayyadId, request, null)
                    )
                } else {
                    submitSignature(signPatternVerify!!.signature)
                }
            }

            else -> {}
        }
    }

    /**
     * Builds the cheque return request model with reason and details.
     */
    fun buildChequeRequest() = PichakTransferBody(
        serial = mSayyadId,
        amount = amount,
        reason = binding.reasonEditText.text?.trim().toString(),
        hasAttachment = true,
        phoneNumber = "Test CMS",
        description = description
    )

    // -------------------------------------------------------------------------
    // ViewModel interaction — Event handling
    // -------------------------------------------------------------------------
    fun observeTransferChequeEvents(event: ViewEvent) {
        when (event) {
            is TransferEvent.OtpRequired -> {
                hideWaitDialog()
                // If no OTP request was started in this fragment, the event only hides the wait
                // dialog and nothing opens.
                otpRequest?.let {
                    // Bundle keys must match what the bottom sheet reads. The transfer body is
                    // built now, from the reason currently in the field, so the sheet can submit
                    // it after OTP entry.
                    findNavController().navigate(
                        R.id.action_chakadReturnFragment_to_chakadOTPBottomSheet,
                        bundleOf(
                            "CHAKAD_OTP_MODEL" to ChakadOTPModel(
                                remainingSeconds = event.model().time,
                                mobile = event.model().mobile,
                                description = event.model().infoMessage,
                                body = it,
                                token = mSayyadId
                            ),
                            "CHAKAD_TRANSFER_MODEL" to buildChequeRequest()
                        )
                    )
                }
            }

            is TransferEvent.RequestRegistered -> {
                hideWaitDialog()
                showRequestRegisteredDialog()
            }

            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(event)
            }

            else -> {}
        }
    }


    /**
     * Sends the cheque return request using the cryptographic signature.
     */
    fun submitSignature(signature: Signature?) {
        // Shown before dispatch. It is dismissed by Done, by an error state, or by
        // RequestRegistered.
        showWaitDialog()
        transferViewModel.dispatch(
            ChakadAction.SubmitSignature(
                requestBody = buildChequeRequest(),
                signature = signature
            )
        )
    }
}
