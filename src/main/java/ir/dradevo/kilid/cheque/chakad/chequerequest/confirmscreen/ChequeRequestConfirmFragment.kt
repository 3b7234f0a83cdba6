/*
 * Shows the cheque-book request details taken from the navigation arguments and, when confirmed,
 * sends the request through the view model. onViewCreated subscribes to the view model's state and
 * event streams before wiring the buttons and filling the fields. A confirm tap disables the
 * button and shows a wait dialog. The state and event handlers hide that dialog and re-enable the
 * button once a result arrives. A sent request opens a success dialog whose confirm action
 * navigates to the next screen.
 */
package ir.dradevo.kilid.cheque.chakad.chequerequest.confirmscreen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChequeIntent
import unnamed.ChequeRequestConfirmFragmentArgs
import unnamed.ChequeRequestViewModel
import unnamed.ChequeViewEvent
import unnamed.CheckbookDetailsBinding
import unnamed.MessageDialog
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.disable
import unnamed.enable
import unnamed.observe
import unnamed.showDialog
import unnamed.viewBinding

internal class ChequeRequestConfirmFragment :
    BaseFragment(R.layout.fragment_cheque_request_confirmation) {

    private val binding by viewBinding(CheckbookDetailsBinding::bind)
    private val viewModel by viewModel<ChequeRequestViewModel>()
    private val chequeArgs by navArgs<ChequeRequestConfirmFragmentArgs>()
    /**
     * Holds the most recently shown success dialog.
     */
    private var dialog: MessageDialog? = null
    private val destinations = ChequeRequestConfirmFragmentDirections

    private val screenTag = "ChequeRequestConfirmTag"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.cheque_request_header_title)
        viewModel.run {
            observe(
                viewLifecycleOwner,
                ::observeViewState,
                ::observeViewEvent
            )
        }
        bindClickListeners()
        bindAccountDetails()
    }

    /**
     * Every branch hides the wait dialog and re-enables the confirm button, so the user can retry
     * after an error or any other event.
     */
    private fun observeViewEvent(viewEvent: ViewEvent) = when (viewEvent) {
        is ViewEvent.Error -> {
            hideWaitDialog()
            showErrorMessage(viewEvent)
            binding.confirmButton.enable()
        }

        is ChequeViewEvent.ChequeRequestSent -> {
            hideWaitDialog()
            showSuccessDialog()
            binding.confirmButton.enable()
        }

        else -> {
            hideWaitDialog()
            binding.confirmButton.enable()
        }
    }

    /**
     * Loading shows the wait dialog, and any other state ends the wait the same way an event does.
     */
    private fun observeViewState(viewState: ViewState) = when (viewState) {
        is ViewState.Loading -> showWaitDialog()
        else -> {
            hideWaitDialog()
            binding.confirmButton.enable()
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            editButton.setOnClickListener { onBackClicked(it) }
            confirmButton.setOnClickListener { onConfirmClicked(this, it) }
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * The button is disabled before the request goes out to block repeat taps. depositCheque and
     * its number must be non-null, or `!!` throws NullPointerException. sheetCount must be a
     * decimal integer string, or parseInt throws NumberFormatException; for example "25" becomes
     * 25.
     */
    private fun onConfirmClicked(b: CheckbookDetailsBinding, view: View) {
        b.confirmButton.disable()
        showWaitDialog()
        viewModel.process(
            ChequeIntent.RequestChequebook(
                chequeArgs.depositCheque?.number!!,
                Integer.parseInt(chequeArgs.sheetCount)
            )
        )
    }

    private fun navigateToNext(confirmed: Boolean) {
        findNavController().navigate(destinations.actionNext())
    }

    /**
     * If depositCheque is null, the owner and number fields get null text.
     */
    private fun bindAccountDetails() {
        binding.run {
            accountOwnerValue.text = chequeArgs.depositCheque?.name
            accountNumberValue.text = chequeArgs.depositCheque?.number
            checkIssuingBranchValue.text = "افتتاح کننده حساب"
            // For example, a sheetCount of "25" displays as "25 برگی".
            checkbookSheetsNumberValue.text = "${chequeArgs.sheetCount} برگی"
        }
    }

    /**
     * The dialog is kept in the field and shown on the parent fragment manager under screenTag.
     */
    private fun showSuccessDialog() {
        MessageDialog(
            titleResId = R.string.attention,
            message = "درخواست دریافت دسته چک دیجیتال برای شما با موفقیت ارسال شد در صورت تایید بانک مرکزی، دسته چک دیجیتال برای شما صادر خواهد شد.",
            onConfirmClicked = { navigateToNext(it) },
        ).also { dialog = it }
            .showDialog(getParentFragmentManager(), screenTag)
    }
}
