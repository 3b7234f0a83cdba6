package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.TransferType
import ir.dradevo.kilid.common.presentation.MediaChooseBottomSheet
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentPrChooseTransferTypeBinding
import ir.dradevo.kilid.presentation.ui.fragment.drawer.AttachmentNullComparator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddAttachmentPerRow
import unnamed.AppTheme
import unnamed.PaymentDestinationViewModel
import unnamed.PaymentRequestReady
import unnamed.ShowDestination
import unnamed.ShowReasons
import unnamed.ViewState
import unnamed.hide
import unnamed.saveCameraBitmap
import unnamed.show
import unnamed.viewBinding

/**
 * The step between a destination's info and the request's details: the user picks how the money
 * goes (the transfer types the bank offered for this destination), with the description, payment id
 * and reason the chosen type asks for, and the files it needs: a type that mandates documents (or a
 * destination that asks for them) shows the attachment boxes, each filled from the media sheet. The
 * destination is then added to the request (or updated in place when edited) and the request's
 * details open.
 *
 * Arguments (put by PaymentRequestDestinationInfoFragment): "PaymentRequest", "DestinationKey",
 * "transferTypes", "payConfirmations" and "reasons".
 */
class PRChooseTransferTypeFragment : BaseFragment(R.layout.fragment_pr_choose_transfer_type) {

    private val binding by viewBinding(FragmentPrChooseTransferTypeBinding::bind)
    private val viewModel: PaymentDestinationViewModel by viewModel()

    private lateinit var paymentRequest: PaymentRequest
    private lateinit var destination: PaymentDestination
    private var transferTypes: List<TransferType> = emptyList()
    private var reasons: List<ReasonKeyValue> = emptyList()
    private var selectedPosition = -1

    /** Attachment boxes: the picked files first, then empty (null) boxes to add to. */
    private val attachments = mutableStateListOf<PaymentDestination.PaymentRowAttachment?>()
    private val showAttachments = mutableStateOf(false)

    /** The box the user tapped to add a file to. */
    private var pendingBox = 0

    override fun getGuideScreenName(): String? = "request/transfer-type.html"

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        paymentRequest = args.getSerializable("PaymentRequest") as PaymentRequest
        destination = args.getSerializable("DestinationKey") as PaymentDestination
        transferTypes = (args.getSerializable("transferTypes") as? List<TransferType>).orEmpty()
        reasons = (args.getSerializable("reasons") as? List<ReasonKeyValue?>).orEmpty().filterNotNull()
        destination.attachments?.let { attachments.addAll(it) }
        val boxes = maxOf(UserInfo.numberOfAllowedFiles?.toIntOrNull() ?: 0, attachments.size + 1)
        while (attachments.size < boxes) attachments.add(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.description.setText(destination.description)
        binding.payId.setText(destination.paymentId)
        binding.reasonSelector.setHint(R.string.request_reason, false)
        binding.reasonSelector.attachToFragment(this, null)
        binding.reasonSelector.setItems(listOf(viewModel.noReasonValue) + reasons)
        destination.requestReason?.let { reason ->
            reasons.indexOf(reason).takeIf { it >= 0 }?.let { binding.reasonSelector.setSelectedItem(it + 1) }
        }
        showTransferTypes()
        binding.confirmButton.setOnClickListener { confirm() }
        binding.attachments.setContent {
            AppTheme {
                if (showAttachments.value) AddAttachmentPerRow(
                    showAttachmentDescription = true,
                    title = R.string.pr_attachments_title,
                    description = R.string.pr_attachments_description,
                    attachments = attachments,
                    onCardClicked = { index, attachment ->
                        if (attachment == null) {
                            pendingBox = index
                            MediaChooseBottomSheet.newInstance(positiveDocument = true).show(childFragmentManager, null)
                        }
                    },
                    onRemoveClicked = { index, _ ->
                        attachments[index] = null
                        attachments.sortWith(AttachmentNullComparator())
                    }
                )
            }
        }
        // The media sheet is shown on childFragmentManager, so its result arrives there.
        childFragmentManager.setFragmentResultListener("MediaKey", viewLifecycleOwner) { _, bundle ->
            val uri = bundle.getString("Uri") ?: return@setFragmentResultListener
            // the camera hands back its picture: it is written to the file the sheet named
            if (bundle.containsKey("camera_bitmap")) requireContext().saveCameraBitmap(bundle, bundle.getString("fileName").orEmpty())
            attachments[pendingBox] = PaymentDestination.PaymentRowAttachment(
                uri, uri, indexOfBox = pendingBox, originalFileName = bundle.getString("fileName"), type = bundle.getString("mime")
            )
            attachments.sortWith(AttachmentNullComparator())
        }

        // Collects from here on: the view model's states are not replayed, so the one SetData
        // brings (sent below, before the screen starts) would otherwise be lost.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewStates.collect { render(it) }
        }
        viewModel.events.trySend(PaymentRequestIntent.SetData(paymentRequest, destination, transferTypes))
    }

    private fun showTransferTypes() {
        binding.transferTypes.removeAllViews()
        transferTypes.forEachIndexed { index, type ->
            val button = RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = type.label ?: getString(type.code.textResId)
                // A type the bank marks unavailable for this destination can't be chosen.
                isEnabled = type.available
            }
            button.setOnCheckedChangeListener { _, checked -> if (checked) selectType(index) }
            binding.transferTypes.addView(button)
        }
    }

    private fun selectType(position: Int) {
        selectedPosition = position
        val type = transferTypes[position]
        (binding.transferTypes.getChildAt(position) as? RadioButton)?.isChecked = true
        val info = listOfNotNull(
            type.info,
            type.wage?.takeIf { it.isNotBlank() }?.let { getString(R.string.pr_transfer_type_wage, it) },
            type.errorMessage?.takeIf { !type.available }
        ).joinToString("\n")
        binding.transferTypeInfo.text = info
        if (info.isEmpty()) binding.transferTypeInfo.hide() else binding.transferTypeInfo.show()
        if (type.payId.required) binding.payId.show() else binding.payId.hide()
        if (type.reason.show || type.reason.required) binding.reasonSelector.show() else binding.reasonSelector.hide()
        showAttachments.value = type.areSuppliedDocsMandated == true || destination.mustShowAttachmentsRow
    }

    private fun render(state: ViewState) {
        when (state) {
            is ShowDestination -> {
                binding.title.text = state.title
                binding.transferTypeTitle.setText(
                    if (transferTypes.size > 1) R.string.choose_transfer_type else R.string.transfer_type
                )
                // A type the bank refused is not pre-selected.
                if (state.selectedTypePosition in transferTypes.indices && transferTypes[state.selectedTypePosition].available) {
                    selectType(state.selectedTypePosition)
                }
            }
            is PaymentRequestReady -> openDetails(state)
            ShowReasons -> Unit
            else -> Unit
        }
    }

    /** The chosen type's rules: an available type, and the description, payment id and reason it requires. */
    private fun confirm() {
        val type = transferTypes.getOrNull(selectedPosition)
        val description = binding.description.text.toString()
        val payId = binding.payId.text.toString()
        val reason = binding.reasonSelector.selectedItem?.takeIf { it != viewModel.noReasonValue }
        val error = when {
            type == null -> R.string.pr_choose_transfer_type_first
            !type.available -> R.string.pr_transfer_type_unavailable
            type.description.required && description.isBlank() -> R.string.pr_description_required
            type.payId.required && payId.isBlank() -> R.string.pr_pay_id_required
            type.reason.required && reason == null -> R.string.pr_reason_required
            else -> 0
        }
        if (error != 0) {
            showErrorMessage(error)
            return
        }
        viewModel.events.trySend(
            PaymentRequestIntent.PreparePaymentRequest(
                destination.attachmentsIds?.map { it.toString() }.orEmpty(),
                mutableStateListOf(*attachments.filterNotNull().toTypedArray()),
                type!!.code,
                description,
                reason,
                payId.takeIf { type.payId.required && it.isNotBlank() },
                destination.agreementDetail,
                destination.mustAgreement,
                type.areSuppliedDocsMandated == true || destination.mustShowAttachmentsRow
            )
        )
    }

    private fun openDetails(state: PaymentRequestReady) {
        val request = state.request.paymentRequest
        val account = state.request.account
        val hasAttachment = request.destinations.any { !it.attachments.isNullOrEmpty() }
        findNavController().navigate(
            if (AppConfig.getInstance().isNewDetailsScreenEnabled()) {
                PrChooseTransferTypeNavDirections.createPRDetails(
                    request, account, null, hasAttachmentFromTransferType = hasAttachment
                )
            } else {
                PrChooseTransferTypeNavDirections.createPRDetailsOld(request, account, null)
            }
        )
    }
}
