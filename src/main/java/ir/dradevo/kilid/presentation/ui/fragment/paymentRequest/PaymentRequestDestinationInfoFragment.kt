/*
 * Collects a payment request's destination, amount and description, checks them locally, and talks
 * to the view model through intents sent on its event channel. It also reacts to the states that
 * view model emits on uiState. onCreate builds the request from the navigation arguments.
 * onViewCreated then starts collecting, hosts the Compose amount field and sends
 * SetPaymentRequest, and the DestinationInfoState that comes back fills the form. Confirm
 * validates and sends GetDestinationInfo; a Success shows the transfer info sheet, a fragment
 * result under "requestKey" sends OnDestinationInfoConfirmed, and ChooseTransferTypeState
 * navigates onward. The amount lives in one MutableState read by both the Compose field and the
 * view code.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PaymentRequestDestinationInfo
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.presentation.model.TransferInfoUserValidation
import ir.dradevo.kilid.presentation.ui.fragment.TransferInfoBottomSheet

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AmountFieldContent
import unnamed.AppTheme
import unnamed.ChooseTransferTypeState
import unnamed.CommonStringIds
import unnamed.DestinationInfoArgs
import unnamed.DestinationInfoState
import unnamed.FragmentPaymentRequestDestinationInfoBinding
import unnamed.IbanChecker
import unnamed.NavigationIds
import unnamed.OutlinedTextFieldBackground
import unnamed.PaymentRequestViewModel
import unnamed.PaymentUtils
import unnamed.StringIds
import unnamed.ViewState
import unnamed.gone
import unnamed.visible
import unnamed.showError

class PaymentRequestDestinationInfoFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws on the !! if used
     * outside that window.
     */
    private var _binding: FragmentPaymentRequestDestinationInfoBinding? = null
    private val binding get() = _binding!!
    private val viewModel: PaymentRequestViewModel by viewModel()
    /**
     * Both are copied from the text fields only in submit, so they stay blank until the first
     * valid confirm.
     */
    private var destinationAccount = ""
    private var description = ""

    private val navArgsStore by navArgs<DestinationInfoArgs>()
    private lateinit var paymentRequest: PaymentRequest
    private lateinit var sourceAccount: String
    /**
     * Holds the amount as displayed, possibly with grouping commas; every place that sends or
     * shows it strips commas first.
     */
    private val amount: MutableState<String> = mutableStateOf("")
    private val showAmountError: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Drops every run of non-digits, so a picked "IR12-34 56" becomes "123456" in the destination
     * field.
     */
    private fun onFavoriteResult(requestKey: String, bundle: Bundle) {
        binding.etDestinationAccount.setText(
            bundle.getString("FAVORITE_RESULT_KEY")?.replace("\\D+".toRegex(), "")
        )
    }

    @Composable
    private fun buildContent() {
        // Restore an amount the view model already holds
        viewModel.savedAmount?.let { stored ->
            amount.value = stored
        }

        AppTheme {
            Surface(
                modifier = Modifier.fillMaxWidth(),
            ) {
                buildDetails()
            }
        }
    }

    @Composable
    private fun buildDetails() {
        OutlinedTextFieldBackground(backgroundColor = Color.White) {
            buildAmountField()
        }
    }

    @Composable
    private fun buildAmountField(): String {
        val label = getString(StringIds.amount)
        // The field reads and writes the shared amount and showAmountError states directly; typed
        // text is also forwarded through setAmount.
        AmountFieldContent(
            labelText = label,
            amount = amount,
            showAmountError = showAmountError,
            onValueChange = { setAmount(it) }
        )
        return amount.value
    }

    private fun setAmount(value: String) {
        // Only reports the value to the view model; the local amount state is not written here.
        viewModel.updateAmount(value)
    }

    override fun getGuideScreenName(): String? = "request/create.html"

    companion object

    private fun handleTransferInfo(transferInfo: PaymentRequestDestinationInfo) {
        showTransferInfoSheet(transferInfo)
    }

    private fun handleRenderState(state: DestinationInfoState) {
        renderViewState(state)
    }

    private fun handleViewState(state: ChooseTransferTypeState) {
        navigateToChooseTransferType(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing source becomes an empty string, and a missing request becomes a fresh one
        // owned by that source and marked NOT_SAVED.
        sourceAccount = navArgsStore.sourceAccount ?: ""
        paymentRequest = navArgsStore.paymentRequest ?: PaymentRequest().apply {
            source = sourceAccount
            status = Status.NOT_SAVED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPaymentRequestDestinationInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts before the SetPaymentRequest intent is sent, so the form is filled
        // from the state the view model emits in reply.
        observeEvents()
        binding.composeAmount.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent { buildContent() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // send suspends until the channel takes the intent; the view lifecycle scope cancels
            // it if the view is destroyed first.
            viewModel.eventChannel.send(DestinationInfoIntent.SetPaymentRequest(paymentRequest))
        }
        // The favorites screen opened by openFavorites reports back under this key.
        setFragmentResultListener("FAVORITE_REQUEST_KEY") { k, b -> onFavoriteResult(k, b) }
        setFragmentResultListener("requestKey") { k, b -> onDestinationResult(k, b) }
        // Edit mode on the view model's current destination is cleared before leaving, so
        // returning here does not resume editing.
        addBackPressedCallback(viewLifecycleOwner) {
            onBackPressed()
        }
    }

    private fun validateInput(): Boolean {
        // Every check runs without returning early, so an empty amount and an empty destination
        // are both flagged in one pass.
        var result = true

        if (amount.value.isEmpty()) {
            showAmountError.value = true
            result = false
        }

        val destinationText = binding.etDestinationAccount.text.toString()
        if (destinationText.isEmpty()) {
            binding.tlDestinationAccount.error =
                getString(CommonStringIds.no_input_template, getString(StringIds.destination))
            result = false
        }
        // A later showError on the same layout replaces an earlier message, so the last failing
        // check decides the text shown.
        if (PaymentUtils.isIban(destinationText)) {
            val legitIban =
                IbanChecker.isValid(PaymentUtils.toIban(destinationText))
            if (!legitIban) {
                binding.tlDestinationAccount.showError(StringIds.destination_invalid_iban_message)
                result = false
            }
        }

        // A card number passes only if card transfer is enabled and the card is the bank's own;
        // with transfers disabled it always fails with the unsupported message.
        if (PaymentUtils.isCardNumber(destinationText)) {
            if (AppConfig.instance.isCardTransferEnabled) {
                val isOwnBankCard = PaymentUtils.isOwnBankCard(destinationText)
                if (!isOwnBankCard) {
                    binding.tlDestinationAccount.showError(StringIds.destination_card_not_ayande_message)
                    result = false
                }
            } else {
                result = false
                binding.tlDestinationAccount.showError(StringIds.destination_card_not_spported_message)
            }
        }

        // Exact string comparison with the raw field text, so spacing or formatting differences
        // are not treated as a match.
        if (paymentRequest.source == destinationText) {
            binding.tlDestinationAccount.showError(StringIds.destination_destination_same_as_source_message)
            result = false
        }

        return result
    }

    private fun onSubmitClicked(view: View?) {
        if (validateInput()) submit()
        else return
    }

    private fun onPickerClicked(view: View?) {
        openFavorites()
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission stops the button spinner first, and only Loading starts it again.
            viewModel.uiState.collect {
                binding.btnConfirm.stopLoading()
                when (it) {
                    is ViewState.Error -> showErrorMessage(it.message ?: it.fallback)
                    is ViewState.Success<*> -> handleTransferInfo(it.data as PaymentRequestDestinationInfo)
                    is ViewState.Loading -> binding.btnConfirm.startLoading()
                    is DestinationInfoState -> handleRenderState(it)
                    is ChooseTransferTypeState -> handleViewState(it)
                }
            }
        }
    }

    private fun openFavorites() {
        // The two keys are what the favorites screen uses to return its result, and they match the
        // listener and onFavoriteResult.
        val action =
            PRDestinationInfoFragmentDirections.companion.actionToFavoriteDeposit(
                "FAVORITE_RESULT_KEY",
                "FAVORITE_REQUEST_KEY",
                true,
                true,
            )
        findNavController().navigate(action)
    }

    private fun onDestinationResult(k: String, bundle: Bundle) {
        // A result without "destination" is sent as an empty string.
        submitDestination(bundle.getString("destination") ?: "")
    }

    private fun onBackPressed() {
        viewModel.currentdestination.isEditMode = false
        findNavController().popBackStack()
    }

    private fun renderViewState(state: DestinationInfoState) {
        // Each render overwrites the destination, description and amount with the state's values,
        // so unsaved edits are replaced; a null amount becomes empty.
        binding.apply {
            setTitleText(root, state.title)

            if (state.rowCounter.isNullOrEmpty())
                tvRowCounter.gone()
            else {
                tvRowCounter.visible()
                tvRowCounter.text = state.rowCounter
            }
            // Listeners are set again on every render, and each new one replaces the one before
            // it.
            btnConfirm.setOnClickListener { onSubmitClicked(it) }
            tlDestinationAccount.setStartIconOnClickListener { onPickerClicked(it) }
            etDestinationAccount.setText(state.destination)
            etDescription.setText(state.description)
            amount.value = state.amount ?: ""

            if (AppConfig.isSessionPersistent) tlPayId.visible()
        }
    }

    private fun showTransferInfoSheet(data: PaymentRequestDestinationInfo) {
        binding.btnConfirm.stopLoading()
        // When the fragment is below STARTED, the sheet is not shown for that result, and nothing
        // here shows it later.
        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            val bs = TransferInfoBottomSheet.newInstance(buildUserValidation(data))
            bs.show(parentFragmentManager, null)
        }
    }

    /**
     * destinationAccount comes from the last submit, and the amount is sent without commas, e.g.
     * "1,250,000" becomes "1250000".
     */
    private fun buildUserValidation(data: PaymentRequestDestinationInfo) =
        TransferInfoUserValidation(
            sourceAccount = paymentRequest.source,
            destinationAccount = destinationAccount,
            destinationBankCode = data.bankCode.orEmpty(),
            destinationName = data.destinationName.orEmpty(),
            amount = amount.value.replace(",", ""),
        )

    private fun navigateToChooseTransferType(state: ChooseTransferTypeState) {
        // These keys and values reach the choose-transfer-type screen through the bundle passed
        // with the navigation action id below.
        val bundle = bundleOf(
            "PaymentRequest" to state.paymentRequest,
            "DestinationKey" to state.destinationKey,
            "transferTypes" to state.transferTypes,
            "payConfirmations" to state.payConfirmations,
            "reasons" to state.reasons,
        )
        PRDestinationInfoFragmentDirections.companion.actionToPRChooseTransferType()
        val action = NavigationIds.action_PRDestinationInfoF_to_PRChooseTransferTypeF
        findNavController().navigate(action, bundle)
    }

    private fun submit() {
        // The fields are captured before sending, so the intent and the later info sheet see the
        // same destination and description.
        binding.btnConfirm.startLoading()
        binding.apply {
            destinationAccount = etDestinationAccount.text.toString()
            description = etDescription.text.toString()
        }
        sendPaymentRequest()
    }

    private fun sendPaymentRequest() {
        // The amount is sent without commas; the source comes from the payment request, not from
        // sourceAccount.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventChannel.send(
                DestinationInfoIntent.GetDestinationInfo(
                    paymentRequest.source,
                    destinationAccount,
                    amount.value.replace(",", ""),
                    description,
                )
            )
        }
    }

    private fun submitDestination(destination: String) {
        // The destination is read live from the field, while description is the value captured at
        // the last submit.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventChannel.send(
                DestinationInfoIntent.OnDestinationInfoConfirmed(
                    binding.etDestinationAccount.text.toString(),
                    amount.value.replace(",", ""),
                    destination,
                    description,
                    AppConfig.isSessionPersistent,
                )
            )
        }
    }
}
