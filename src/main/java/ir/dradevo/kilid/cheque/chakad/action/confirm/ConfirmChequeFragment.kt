/*
 * Shows a cheque's amount, number and description, taken from navigation arguments, and lets the
 * user accept or reject it. A button press records the choice in accept and opens a question
 * dialog. Answering yes asks for a SIGN authorization through handleAuthAction. A SIGN result in
 * onAuthResult sends a Confirm intent to the view model. View-model events then close the wait
 * dialog and show either a success dialog, which leaves the screen, or an error. The accept field
 * must be set by a button before the dialog, the intent or the success message read it.
 */
package ir.dradevo.kilid.cheque.chakad.action.confirm

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChequeConfirmStatus
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AppUtils
import unnamed.ChequeEvent
import unnamed.ChequeIntent
import unnamed.ConfirmChequeFragmentArgs
import unnamed.ConfirmChequeViewModel
import unnamed.DialogQuestion
import unnamed.FragmentConfirmChequeBinding
import unnamed.R
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.MessageDialog
import unnamed.observe
import unnamed.showDialog
import unnamed.viewBinding

class ConfirmChequeFragment : BaseFragment(R.layout.fragment_confirm_cheque) {

    val viewModel by viewModel<ConfirmChequeViewModel>()
    val argsViewModel by navArgs<ConfirmChequeFragmentArgs>()
    val binding by viewBinding(FragmentConfirmChequeBinding::bind)
    lateinit var mSayyadId: String
    /**
     * Assigned only in the button listeners, so reading it before either button is pressed throws
     * an uninitialized-property exception.
     */
    lateinit var accept: ChequeConfirmStatus
    /**
     * Filled from the navigation arguments in onCreate; the empty defaults are only seen before
     * that.
     */
    var amount = ""
    var subject = ""

    private fun bindViewData() {
        binding.apply {
            internalAmount.text = AppUtils.formatAmount(amount)
            internalCheckNumber.text = mSayyadId
            internalDescription.text = subject
        }
    }

    /**
     * Every handled state closes the wait dialog, so a loading spinner opened by confirmCheque
     * does not outlive the request; Error and Message are both shown through showErrorMessage.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Error -> {
                hideWaitDialog()
                showErrorMessage(state.message)
            }
            is ViewState.Message -> {
                hideWaitDialog()
                showErrorMessage(state.message)
            }
            is ViewState.Loaded -> {
                hideWaitDialog()
            }
            else -> Unit
        }
    }

    private fun showConfirmDialog() {
        val dialogDescription =
            if (accept != ChequeConfirmStatus.ACCEPT_CHEQUE)
                R.string.pichak_reject_service
            else
                R.string.pichak_confirm_service

        // The cheque is only confirmed or rejected after the user signs
        DialogQuestion(
            titleTextRes = dialogDescription,
            messageRes = R.string.dialog_revoke_confirm_message,
            onYesResponse = {
                handleAuthAction(
                    UserInfo.pattern,
                    UserAuthInput.Action.SIGN, PaymentRequest(),
                    view
                )
            }
        ).showDialog(parentFragmentManager)
    }

    private fun setClickListeners() {
        binding.apply {
            internalAcceptButton.setOnClickListener {
                accept = ChequeConfirmStatus.ACCEPT_CHEQUE
                showConfirmDialog()
            }
            internalRejectButton.setOnClickListener {
                accept = ChequeConfirmStatus.REJECT_CHEQUE
                showConfirmDialog()
            }
        }
    }

    override fun onAuthResult(signPatternVerify: UserAuthResult) {
        super.onAuthResult(signPatternVerify)
        // Only a SIGN result goes on to send the confirmation; any other action is left to the
        // base class handling above.
        when (signPatternVerify?.action) {
            UserAuthInput.Action.SIGN -> {
                confirmCheque()
            }

            else -> {

            }
        }
    }

    fun confirmCheque() {
        showWaitDialog()
        // When UserInfo.nationalId is null no intent is sent.
        UserInfo.nationalId?.let { identifier ->
            viewModel.sendIntent(
                ChequeIntent.Confirm(
                    identifier,
                    PichakChequeConfirmBody(
                        mSayyadId,
                        UserInfo.cif,
                        accept.statusCode,
                        null
                    )
                )
            )
        }
    }

    /**
     * Receives the one-off events from the view model, while observeViewState receives its states.
     */
    fun observeConfirmChequeEvents(event: ViewEvent) {
        when (event) {
            is ChequeEvent.Confirmed -> {
                hideWaitDialog()
                showSuccessMessage()
            }
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(event)
            }
            else -> Unit
        }
    }

    fun showSuccessMessage() {
        // The message follows the same accept or reject choice as the question dialog, and
        // confirming it pops this screen off the back stack.
        MessageDialog(
            messageRes =
            if (accept != ChequeConfirmStatus.ACCEPT_CHEQUE)
                R.string.cheque_rejection_successful_message
            else
                R.string.cheque_confirmation_successful_message,
            onConfirmClicked = {
                findNavController().popBackStack()
            }
        ).showDialog(parentFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are copied here because onCreate runs before onViewCreated, where
        // bindViewData reads these fields.
        mSayyadId = argsViewModel.sayyadId
        amount = argsViewModel.amount
        subject = argsViewModel.subject
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.cartable_cheque_confirm_reject_operation)
        bindViewData()
        setClickListeners()
        // Both observers are tied to the view lifecycle, so they stop once the view is destroyed
        // and do not touch a binding that no longer exists.
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeConfirmChequeEvents)
    }
}
