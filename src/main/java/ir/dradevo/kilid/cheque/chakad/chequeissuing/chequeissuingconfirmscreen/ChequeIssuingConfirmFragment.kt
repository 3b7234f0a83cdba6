/*
 * Lists the cheque details passed in through navigation arguments and lets the user confirm
 * issuing the cheque. Pressing confirm calls the inherited handleAuthAction with the stored
 * pattern, and the verification outcome is handled in onAuthResult. When verification succeeds and
 * an account number is present, onAuthResult submits an IssueCheque intent to the view model. View
 * states only toggle the wait dialog. Events carry the outcome: an error becomes a message, and
 * IssueChequeSuccess opens a dialog whose confirmation marks the view model as confirmed and
 * navigates to the detail screen with the same chequebook item.
 */
package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequeissuingconfirmscreen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentChequeIssuingConfirmBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.KeyStoreHelper
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChakadIntent
import unnamed.ChakadViewEvent
import unnamed.ChequeIssuingConfirmFragmentArgs
import unnamed.ChequeIssuingConfirmViewModel
import unnamed.InquiryResultAdapter
import unnamed.MessageDialog
import unnamed.checkAndShow
import unnamed.observe
import unnamed.viewBinding

class ChequeIssuingConfirmFragment :
    BaseFragment(R.layout.fragment_cheque_issuing_confirm) {
    private val viewModel: ChequeIssuingConfirmViewModel by viewModel()
    /**
     * Holds the navigation arguments, read for the chequebook item, the issue request body and the
     * key/value rows shown in the list.
     */
    private val chequeViewModel: ChequeIssuingConfirmFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentChequeIssuingConfirmBinding::bind)
    private val adapter by lazy { InquiryResultAdapter() }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChequeIssuingConfirmFragment.adapter
        }
    }

    private fun observeViewEvent(result: ViewEvent?) {
        result.handleViewEvent()
    }

    private fun observeViewState(result: ViewState?) {
        result.handleViewState()
    }

    private fun ViewState?.handleViewState() {
        when (this) {
            is ViewState.Loading -> {
                showWaitDialog()
            }
            else -> {
                hideWaitDialog()
            }
        }
    }

    private fun ViewEvent?.handleViewEvent() {
        // Every branch hides the wait dialog, because a Loading state may have shown it before
        // this event arrived.
        when (this) {
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(this)
            }
            is ChakadViewEvent.IssueChequeSuccess -> {
                hideWaitDialog()
                showSuccessDialog()
            }
            else -> {
                hideWaitDialog()
            }
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Authentication is requested with the pattern kept in UserInfo and an empty
        // PaymentRequest. The issue request itself is only submitted later, from onAuthResult.
        binding.confirmButton.setOnClickListener {
            handleAuthAction(
                UserInfo.pattern,
                UserAuthInput.Action.AUTH,
                PaymentRequest(),
                view
            )
        }
    }

    // Issues the cheque once the sign pattern has been verified
    override fun onAuthResult(signPatternVerify: UserAuthResult) {
        // An unverified result returns without submitting anything or showing a message.
        if (signPatternVerify != null && signPatternVerify.isVerified) {
            // If the chequebook item, its deposit or the deposit number is null, the let block is
            // skipped and the error message below is shown. If the auth result carries no
            // signature, a new one from KeyStoreHelper is used instead. A null nationalId throws
            // at the !! operator.
            chequeViewModel.chequebookItem?.deposit?.number?.let { number ->
                viewModel.submit(
                    ChakadIntent.IssueCheque(
                        UserInfo.nationalId!!,
                        number,
                        chequeViewModel.body,
                        signPatternVerify.signature ?: KeyStoreHelper.newSignature()
                    )
                )
                // Returning here keeps the error message after the block from being shown once the
                // intent has been submitted.
                return
            }
            showErrorMessage("شماره حساب وجود ندارد")
        }
    }

    private fun navigateToDetail(success: Boolean) {
        // Marks the view model as confirmed before leaving this screen.
        viewModel.setConfirmed(true)
        findNavController().navigate(
            ChequeIssuingConfirmFragmentDirections.actionToDetail(chequeViewModel.chequebookItem)
        )
    }

    private fun showSuccessDialog() {
        // Confirming this dialog calls navigateToDetail with the dialog's callback value.
        MessageDialog(
            messageRes = R.string.chakad_register_cheque_success_message,
            onConfirmClicked = {
                navigateToDetail(it)
            }
        ).checkAndShow(parentFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.cheque_sheet_issuing)

        viewModel.observe(
            viewLifecycleOwner,
            { observeViewState(it) }
        ) {
            observeViewEvent(it)
        }
        setupRecyclerView()
        setupClickListeners()
        // The rows come straight from the navigation arguments, so the list is filled on each view
        // creation without waiting for the view model.
        adapter.submitList(chequeViewModel.keyValues.toList())
    }

}
