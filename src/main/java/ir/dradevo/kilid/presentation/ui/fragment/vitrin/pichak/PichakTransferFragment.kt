/*
 * Collects the receivers and a description for transferring the cheque whose Sayyad id, amount and
 * date arrive in the navigation args, and sends them as one transfer request. The receiver list
 * lives in the activity-scoped receiverViewModel. The receiver screen, opened by the add button or
 * by tapping a row, edits that same list, and this screen shows the result when it comes back.
 * refreshReceivers redraws the list, the counter and both buttons from that list. A successful
 * transfer clears the list and, once the message dialog is confirmed, navigates to the pichak
 * screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PichakAction
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentPichakTransferBinding
import ir.dradevo.kilid.model.PichakChequeTransferBody
import ir.dradevo.kilid.model.PichakTransferResponse
import ir.dradevo.kilid.model.TransferStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.AppUtils
import unnamed.ChequeReceiverAdapter
import unnamed.ChequeReceiverViewModel
import unnamed.ChequeReturnViewModel
import unnamed.DepositOwnerCallback
import unnamed.MessageDialog
import unnamed.PichakRegisterNavArgs
import unnamed.showDialog
import unnamed.viewBinding

/**
 * Transfers a received cheque (inquired on the transfer inquiry screen, passed under "data") to
 * new receivers, picked on the receiver screen, with a description.
 */
class PichakTransferFragment : BaseFragment(R.layout.fragment_pichak_transfer) {

    private val binding by viewBinding(FragmentPichakTransferBinding::bind)

    /** Shared with the receiver screen, which adds the receivers to it. */
    private val receiverViewModel by activityViewModel<ChequeReceiverViewModel>()

    private val transferService by inject<ChequeReturnViewModel>()

    /**
     * Read lazily on first use in onViewCreated; requireArguments throws if the fragment was
     * opened without arguments.
     */
    private val args by lazy { PichakRegisterNavArgs.fromBundle(requireArguments()).args }

    /**
     * Null when no "pichakAction" was passed, in which case the default transfer title is used.
     */
    private val pichakAction: PichakAction? by lazy {
        requireArguments().getSerializable("pichakAction") as PichakAction?
    }

    /**
     * Upper bound on receivers; 5 until onCreate reads the user's configured limit.
     */
    private var maxReceivers = 5

    private val receiverAdapter by lazy {
        // The first callback removes a receiver and redraws. The second reopens the receiver
        // screen for that receiver, passing the item and its position as a string.
        ChequeReceiverAdapter(
            { item, _ ->
                receiverViewModel.receivers.remove(item)
                refreshReceivers()
            },
            { item, position ->
                findNavController().navigate(
                    R.id.action_pichakTransferFragment_to_chequeReceiverFragment,
                    bundleOf("sayyad_id" to args.sayyadId, "cheque_receiver" to item, "position_item" to position.toString())
                )
            }
        )
    }

    override fun getGuideScreenName(): String = "pichak/transfer.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new transfer starts with no receivers; coming back from the receiver screen keeps them.
        if (savedInstanceState == null) receiverViewModel.receivers.clear()
        // A configured count of zero or less falls back to 5, e.g. 0 gives 5 and 3 stays 3.
        maxReceivers = UserInfo.getTransferMaxReceiversCount().takeIf { it > 0 } ?: 5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, pichakAction?.titleId ?: R.string.pichak_cheque_transfer)
        // When the amount parses as a number it is shown through AppUtils.formatWithCommas.
        // Otherwise the raw text is shown, or an empty string when the amount is null.
        binding.chequeInfoText.text = getString(
            R.string.pichak_transfer_cheque_info,
            args.sayyadId,
            args.amount?.toBigDecimalOrNull()?.let { AppUtils.formatWithCommas(it) } ?: args.amount.orEmpty(),
            args.chequeDate.orEmpty()
        )
        binding.recyclerViewReceiver.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = receiverAdapter
        }
        binding.descriptionInput.excludeEmojis = true
        // Every description edit rechecks whether submit may be enabled.
        binding.descriptionInput.doAfterTextChanged { updateSubmitState() }
        // Opens the receiver screen with only the Sayyad id, so a new receiver is added to the
        // shared list.
        binding.addHolderButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_pichakTransferFragment_to_chequeReceiverFragment,
                bundleOf("sayyad_id" to args.sayyadId)
            )
        }
        binding.submitButton.setOnClickListener { submitTransfer() }
        // Runs on every view creation, including the return from the receiver screen, so the list
        // shows receivers added there.
        refreshReceivers()
    }

    private fun refreshReceivers() {
        receiverAdapter.submit(receiverViewModel.receivers)
        binding.receiverCounterText.text =
            getString(R.string.receiver_item_counter, receiverViewModel.receivers.size.toString(), maxReceivers.toString())
        // With 5 allowed and 5 present, the counter gets 5 and 5 and adding is disabled; removing
        // one enables it again.
        binding.addHolderButton.isEnabled = receiverViewModel.receivers.size < maxReceivers
        updateSubmitState()
    }

    private fun updateSubmitState() {
        // Submit needs at least one receiver and a description that is not blank; whitespace alone
        // keeps it disabled.
        binding.submitButton.isEnabled = receiverViewModel.receivers.isNotEmpty() &&
                binding.descriptionInput.text.toString().isNotBlank()
    }

    private fun submitTransfer() {
        showWaitDialog()
        // The description is trimmed and its newlines become spaces, e.g. " pay\nrent " becomes
        // "pay rent". toList copies the receivers, so clearing the shared list after success
        // leaves the sent body unchanged.
        val body = PichakChequeTransferBody(
            sayadId = args.sayyadId,
            cif = args.cif.orEmpty(),
            accept = TransferStatus.AcceptTransfer.statusCode,
            description = binding.descriptionInput.text.toString().trim().replace("\n", " "),
            giveBack = false,
            receivers = receiverViewModel.receivers.toList()
        )
        transferService.returnCheque(object : DepositOwnerCallback<PichakTransferResponse> {
            override fun onSuccess(result: PichakTransferResponse?) {
                hideWaitDialog()
                // The reply can arrive after the fragment has left; without this check getString
                // and childFragmentManager would throw.
                if (!isAdded) return
                // Cleared so the next transfer starts with no receivers.
                receiverViewModel.receivers.clear()
                MessageDialog(
                    message = result?.status ?: getString(R.string.pichak_transfer_success),
                    onConfirmClicked = { findNavController().navigate(R.id.action_pichakTransferFragment_to_pichakFragment) }
                ).showDialog(childFragmentManager)
            }

            override fun onError(error: ResponseError?) {
                handleError(error)
            }
        }, body)
    }
}
