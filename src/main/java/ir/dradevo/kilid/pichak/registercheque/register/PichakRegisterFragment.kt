/*
 * Collects the details of one cheque (amount, due date, type, description, series/serial,
 * receivers and, above a limit, a reason) and either issues it directly through the cheque issue
 * service or passes it as a payment request to the global payment flow. Navigation arguments are
 * read in onCreate, before any view exists, and the view setup then prefills fields and wires
 * listeners. Receivers live in an activity-scoped view model that the receiver screen also uses,
 * so the list survives navigating there and back. Every input change goes through
 * updateSubmitState, which decides whether submitting is allowed. The reason list and amount
 * limits come from one service call, and updateReasonRequirement checks each amount change against
 * those limits.
 */
package ir.dradevo.kilid.pichak.registercheque.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChequeDestination
import ir.dradevo.kilid.common.domain.model.ChequeReasonResponse
import ir.dradevo.kilid.common.domain.model.ChequeReceiverMultiStackHolder
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout
import ir.dradevo.kilid.model.DestinationIssueCheque
import ir.dradevo.kilid.model.PichakIssueChequeBody
import ir.dradevo.kilid.model.PichakIssueChequeResponse
import ir.dradevo.kilid.presentation.ui.fragment.MainFragmentDirections
import java.math.BigDecimal
import java.util.UUID
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.AccountRepository
import unnamed.AmountField
import unnamed.AmountSection
import unnamed.AppColors
import unnamed.AppTheme
import unnamed.ChequeIssueService
import unnamed.ChequeReceiverAdapter
import unnamed.ChequeReceiverViewModel
import unnamed.DialogQuestion
import unnamed.FragmentPichakRegisterBinding
import unnamed.PichakRegisterNavArgs
import unnamed.PichakStrings
import unnamed.R
import unnamed.ReceiverStrings
import unnamed.ResponseCallback
import unnamed.MessageDialog
import unnamed.SessionManager
import unnamed.showDialog
import unnamed.gone
import unnamed.fa2en
import unnamed.viewBinding
import unnamed.visible

class PichakRegisterFragment : BaseFragment() {
    val binding by viewBinding(FragmentPichakRegisterBinding::bind)
    /**
     * Activity scope lets the receiver screen add or edit entries in the same list;
     * refreshReceivers reads it again each time this view is created.
     */
    private val receiverViewModel by activityViewModel<ChequeReceiverViewModel>()
    val accountService by inject<AccountRepository>()
    private val chequeIssueService by inject<ChequeIssueService>()
    val navArgs by navArgs<PichakRegisterNavArgs>()
    private val mainDirections = MainFragmentDirections

    /**
     * Set only when loadChequeReasons succeeds; onViewCreated checks isInitialized to decide
     * between reusing these items and fetching them again.
     */
    private lateinit var reasons: ArrayList<ReasonKeyValue>
    lateinit var reasonBottomSheet: BottomSheetItemSelectorLayout<ReasonKeyValue>
    private var depositNumber = ""
    private var sayyadId = ""
    private var chequeSerial = ""
    private var chequeSeries = ""
    private var cifType = ""
    /**
     * Taken from args.chequer: true issues the cheque through submitCheque and labels the button
     * "register", false builds a payment request and labels it "proceed".
     */
    private var registerMode = false
    /**
     * Recomputed on every amount change; while true, submit needs a selected reason and the
     * request carries it.
     */
    private var reasonRequired = false
    private var reasonEnabled = false
    private var shahabCodeRequired = false
    private var seriesRequired = false
    private var chequeType: ChequeDestination.ChequeType? = null
    /**
     * Compose state shared with AmountField; the text may contain commas, and every parse below
     * strips them first.
     */
    private var amountState = mutableStateOf("")
    private val amountError = mutableStateOf(false)
    /**
     * Stays -1 until the reasons call succeeds, so until then any amount of zero or more counts as
     * above the limit and makes the reason required.
     */
    private var minAmountLegal = -1L
    private var minAmountPersonal = -1L
    private var enteredSeries = ""
    private var enteredSerial = ""
    /**
     * Default cap on receivers, replaced in onCreate when UserInfo supplies a value.
     */
    private var maxReceivers = 5
    /**
     * Kept on the fragment rather than the view, so onViewCreated can put the choice back into a
     * recreated bottom sheet.
     */
    private var selectedReason: ReasonKeyValue? = null

    /**
     * Lazy, so a single adapter instance is kept across view recreations. The first callback asks
     * for confirmation before removing a receiver; the second opens the receiver screen with the
     * item and its position (as a string) for editing.
     */
    val receiverAdapter by lazy {
        ChequeReceiverAdapter(
            { item, position ->
                DialogQuestion(
                    titleTextRes = ReceiverStrings.delete_receiver,
                    messageRes = R.string.are_you_sure_for_this,
                    onYesResponse = { removeReceiver(position, item) },
                    onNoResponse = {}
                ).showDialog(parentFragmentManager, "DELETE_CHEQUE_RECEIVER")
            },
            { item, position ->
                findNavController().navigate(
                    R.id.action_pichakRegisterFragment_to_chequeReceiverFragment,
                    bundleOf(
                        "support_new_pichak" to AppConfig.isOfflineModeEnabled(),
                        "shahab_code_required" to shahabCodeRequired,
                        "sayyad_id" to sayyadId,
                        "cheque_receiver" to item,
                        "position_item" to position.toString()
                    )
                )
            }
        )
    }

    override fun getGuideScreenName(): String = "pichak/issue.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        // A stored value of -1 falls back to 5.
        maxReceivers = UserInfo.getIssueMaxReceiversCount()
            .takeIf { it != -1 } ?: 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pichak_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(view, getString(PichakStrings.pichak_cheque_register))
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                AppTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        AmountSection(colorResource(AppColors.background)) {
                            AmountField(
                                getString(R.string.amount),
                                amountState,
                                amountError,
                                onAmountChanged = { amount ->
                                    updateReasonRequirement(amount)
                                    updateSubmitState()
                                }
                            )
                            amountState.value
                        }
                    }
                }
            }
        }
        binding.chequeExpireField.fragmentManager = parentFragmentManager
        binding.chequeExpireField.dateDialogTitleRes = R.string.cheque_expire_date
        // A sayyad id from the arguments is shown as is; the field is explicitly enabled only when
        // no id came in.
        if (!sayyadId.isNullOrBlank()) {
            binding.sayyadIdInput.setText(sayyadId)
        } else {
            binding.sayyadIdInput.isEnabled = true
        }
        // Prefilled in the same "series/serial" form that submitPayment splits on the slash.
        if (!chequeSeries.isNullOrBlank()) {
            binding.etSeriesSerial.setText("$chequeSeries/$chequeSerial")
        } else {
            binding.etSeriesSerial.isEnabled = true
        }
        if (registerMode) {
            binding.submitButton.text = resources.getString(R.string.register)
        } else {
            binding.submitButton.text = resources.getString(R.string.proceed)
        }
        if (AppConfig.isOfflineModeEnabled()) {
            binding.offlineModeGroup.visibility = View.VISIBLE
            binding.offlineModeAppGPKSwitch.visibility = View.GONE
            binding.offlineModeWarn.visibility = View.GONE
        }
        setupListeners()
        // When only the view is recreated, for example after returning from the receiver screen,
        // the cached reasons are reused and no second request is made.
        if (::reasons.isInitialized) {
            setupReasonSelector(reasons)
        } else {
            loadChequeReasons()
        }
        reasonBottomSheet = binding.reasonBottomSheet as BottomSheetItemSelectorLayout<ReasonKeyValue>
        selectedReason?.let(binding.reasonBottomSheet::setSelectedItem)
        // In offline mode back goes one step; otherwise it pops up to and including the inquiry
        // fragment.
        addBackPressedCallback(viewLifecycleOwner) {
            val navController = findNavController()
            if (AppConfig.isOfflineModeEnabled()) {
                navController.popBackStack()
            } else {
                navController.popBackStack(R.id.pichakRegisterInquiryFragment, true)
            }
        }
        binding.recyclerViewReceiver.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = receiverAdapter
        }
        // Refresh the list first; updateReceiverLimit then also re-evaluates the submit button
        // with the current count.
        refreshReceivers()
        updateReceiverLimit()
        binding.addHolderButton.setOnClickListener { openReceiverAdd() }
        binding.submitButton.setOnClickListener { submitPayment() }
    }

    private fun setupListeners() {
        binding.chequeExpireField.dateEditText.doAfterTextChanged { editable ->
            if (editable?.toString() != null) {
                updateSubmitState()
            }
        }
        // Each radio id maps to one cheque type; an unknown id leaves the previous type in place,
        // and the button is re-evaluated in every case.
        binding.chequeTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_cheque_type_normal) {
                chequeType = ChequeDestination.ChequeType.TYPE_NORMAL
            } else if (checkedId == R.id.radio_cheque_type_interbank) {
                chequeType = ChequeDestination.ChequeType.TYPE_INTERBANK
            } else if (checkedId == R.id.radio_cheque_type_with_password) {
                chequeType = ChequeDestination.ChequeType.TYPE_WITH_PASSWORD
            } else if (checkedId == R.id.radio_cheque_type_case) {
                chequeType = ChequeDestination.ChequeType.TYPE_WITH_IN_CASE
            }
            updateSubmitState()
        }
        // Checking the default fires the listener above, so chequeType is set to normal before any
        // submit; submitPayment and submitCheque depend on this when they use chequeType!!.
        binding.chequeTypeRadioGroup.check(R.id.radio_cheque_type_normal)
        val descriptionInput = binding.descriptionInput
        descriptionInput.excludeEmojis = true
        descriptionInput.doAfterTextChanged {
            updateSubmitState()
        }
        // Keeps sayyadId in step with the user's edits, so the receiver screen and the request
        // both get the typed value.
        binding.sayyadIdInput.doAfterTextChanged { editable ->
            sayyadId = editable?.toString().orEmpty()
        }
        binding.etSeriesSerial.doAfterTextChanged {
            updateSubmitState()
        }
        binding.etSeriesSerial.doAfterTextChanged {
            updateSubmitState()
        }
    }

    /**
     * Runs in onCreate, before the view exists. When clearListInViewModel is set, the shared
     * receiver list is emptied so a new cheque does not start with receivers left over from an
     * earlier one.
     */
    fun readArguments() {
        val args = navArgs.args
        depositNumber = args.depositNumber.orEmpty()
        sayyadId = args.sayyadId
        chequeSeries = args.chequeSeries.orEmpty()
        chequeSerial = args.chequeSerial.orEmpty()
        cifType = args.cifType.orEmpty()
        registerMode = args.chequer
        shahabCodeRequired = args.shahabCodeRequired
        seriesRequired = args.seriesAndSerialRequired
        if (args.clearListInViewModel)
            receiverViewModel.receivers.clear()
    }

    fun popBackStack(): Boolean {
        return findNavController().popBackStack()
    }

    fun submitPayment() {
        // Input is "series/serial", e.g. "12/345678" gives series "12" and serial "345678".
        // Without a slash, index 1 throws and only the serial is cleared.
        enteredSeries = binding.etSeriesSerial.text.toString().split("/")[0]
        try {
            enteredSerial = binding.etSeriesSerial.text.toString().split("/")[1]
        } catch (e: Exception) {
            enteredSerial = ""
        }
        // When the arguments require series and serial, both parts must be present, e.g. "12"
        // alone or "12/" is rejected.
        if (seriesRequired && (enteredSerial.isBlank() || enteredSeries.isBlank())) {
            showErrorMessage(R.string.invalid_cheque_series_serial)
            return
        }
        // When they are optional, both must be given or neither: "12/" is rejected, while an empty
        // field passes with both parts blank.
        if (!seriesRequired &&
            (enteredSerial.isBlank() && enteredSeries.isNotBlank() || enteredSerial.isNotBlank() && enteredSeries.isBlank())
        ) {
            showErrorMessage(R.string.invalid_cheque_series_serial)
            return
        }
        val request = ChequeDestination(
            sayyadId,
            receiverViewModel.receivers,
            chequeType!!.typeCode,
            getString(chequeType!!.typeNameId),
            binding.chequeExpireField.formattedText,
            enteredSerial,
            enteredSeries,
            binding.chequeTypeField.text.toString()
        ).also { chequeRequest ->
            chequeRequest.description = binding.descriptionInput.text.toString().trim().replace("\n", " ")
            // The grouped text "1,250,000" becomes the value 1250000.
            chequeRequest.amount = amountState.value.replace(",", "").toBigDecimal()
            // Names and national ids of all receivers are joined with " - ", e.g. two receivers
            // give "A - B".
            chequeRequest.receiverName = receiverViewModel.receivers.map { it.name }.joinToString(" - ")
            chequeRequest.transferTypeCode = TransferTypeCode.CHEQUE
            chequeRequest.accountNo = receiverViewModel.receivers.map { it.nid }.joinToString(" - ")
            if (reasonRequired) {
                // While reasonRequired is true, updateSubmitState keeps the button disabled until
                // an item is selected, so this item is expected to be present.
                chequeRequest.requestReason = reasonBottomSheet.selectedItem!!
            }
        }
        val paymentRequest = PaymentRequest()
        paymentRequest.destinations = listOf(request)
        paymentRequest.status = Status.NOT_SAVED
        paymentRequest.source = depositNumber
        paymentRequest.amount = null
        // In payment mode, and only when the source account is found, a wait dialog is shown and
        // this fragment is popped before navigating below.
        if (!registerMode && accountService.findAccount(depositNumber) != null) {
            showWaitDialog()
            popBackStack()
        }
        if (registerMode) {
            submitCheque()
        } else {
            // If no account matches depositNumber, no navigation happens.
            val account = accountService.findAccount(depositNumber)
            account?.let {
                findNavController().navigate(
                    mainDirections.actionGlobalPaymentRequest(paymentRequest, it, null, false)
                )
            }
        }
    }

    private fun submitCheque() {
        var reasonKey: String? = null
        showWaitDialog()
        // A new random id is made on each call, so every submit sends a distinct request id.
        val requestId = UUID.randomUUID().toString()
        val description = binding.descriptionInput.text.toString().trim().replace("\n", " ")
        val receivers = receiverViewModel.receivers
        val chequeTypeText = binding.chequeTypeField.text.toString()
        // Commas are stripped and the text is turned into a BigDecimal, so the string sent is
        // plain digits, e.g. "1,250,000" becomes "1250000".
        val amount = BigDecimal(amountState.value.replace(",", "")).toString()
        val dueDate = binding.chequeExpireField.formattedText
        val typeCode = chequeType!!.typeCode.toString()
        // The reason key is sent only when the amount required a reason; otherwise it stays null.
        if (reasonRequired) {
            reasonKey = reasonBottomSheet.selectedItem?.key
        }
        // Series and serial come from the last submitPayment split and are passed through fa2en
        // before sending.
        val serial = enteredSerial.fa2en()
        val series = enteredSeries.fa2en()
        val cheque = DestinationIssueCheque(
            sayyadId,
            description,
            receivers,
            chequeTypeText,
            amount,
            dueDate,
            typeCode,
            reasonKey,
            serial,
            series
        )
        val body = PichakIssueChequeBody(requestId, cheque)
        chequeIssueService.issueCheque(object : ResponseCallback<PichakIssueChequeResponse?> {
            override fun onSuccess(response: PichakIssueChequeResponse?) {
                hideWaitDialog()
                // The wait dialog is hidden first, and nothing more is shown if the fragment is no
                // longer attached.
                if (!isAdded) return
                MessageDialog(
                    messageRes = R.string.register_cheque_success_message,
                    onConfirmClicked = { _ ->
                        if (AppConfig.isOfflineModeEnabled()) {
                            findNavController().navigate(PichakRegisterFragmentDirections.actionToRegisterResult())
                        } else {
                            popBackStack()
                        }
                    }
                ).showDialog(parentFragmentManager)
            }

            override fun onError(error: ResponseError) {
                hideWaitDialog()
                // Uses the server's message and falls back to a generic server error text.
                val message = error?.message ?: resources.getString(R.string.retrofit_server_err)
                if (isAdded) {
                    MessageDialog(message, onConfirmClicked = { _ -> }).showDialog(parentFragmentManager)
                }
            }
        }, SessionManager.instance.accessToken, depositNumber, body)
    }

    /**
     * Removes the receiver by equality with the item and resubmits the whole list to the adapter.
     */
    fun removeReceiver(position: Int, chequeReceiver: ChequeReceiverMultiStackHolder) {
        receiverViewModel.receivers.remove(chequeReceiver)
        receiverAdapter.submit(receiverViewModel.receivers)
        // The counter shows current and maximum, e.g. "2" of "5"; with none left the header and
        // list are hidden and submit is re-evaluated, which disables it.
        if (receiverViewModel.receivers.size != 0) {
            binding.receiverCounterText.text =
                getString(R.string.receiver_item_counter, receiverViewModel.receivers.size.toString(), maxReceivers.toString())
            binding.destinationHeader.visibility = View.VISIBLE
        } else {
            updateSubmitState()
            binding.destinationHeader.visibility = View.GONE
            binding.recyclerViewReceiver.visibility = View.GONE
        }
        updateReceiverLimit()
    }

    /**
     * Same display logic as removeReceiver, used when the view is created so the list reflects
     * whatever the receiver screen added to the shared view model.
     */
    fun refreshReceivers() {
        receiverAdapter.submit(receiverViewModel.receivers)
        if (receiverViewModel.receivers.size != 0) {
            binding.receiverCounterText.text =
                getString(R.string.receiver_item_counter, receiverViewModel.receivers.size.toString(), maxReceivers.toString())
            binding.destinationHeader.visibility = View.VISIBLE
            return
        }
        binding.destinationHeader.visibility = View.GONE
        binding.recyclerViewReceiver.visibility = View.GONE
    }

    private fun loadChequeReasons() {
        showWaitDialog()
        // The "pichak" argument selects which reason set the service returns; a null response
        // leaves limits at -1 and the reasons uninitialised.
        chequeIssueService.getChequeReasons(object : ResponseCallback<ChequeReasonResponse?> {
            override fun onSuccess(response: ChequeReasonResponse?) {
                hideWaitDialog()
                if (response != null) {
                    // Offline mode sets reasonEnabled regardless of the server flag.
                    reasonEnabled = response.enable || AppConfig.isOfflineModeEnabled()
                    minAmountLegal = response.minAmountLegal
                    minAmountPersonal = response.minAmountPersonal
                    reasons = response.reasons
                    setupReasonSelector(response.reasons)
                }
            }

            override fun onError(error: ResponseError) {
                handleError(error)
            }
        }, "pichak")
    }

    private fun setupReasonSelector(items: ArrayList<ReasonKeyValue>) {
        // The chosen item is stored in selectedReason so it can be restored after the view is
        // recreated, and the button is then re-evaluated.
        binding.reasonBottomSheet.attachToFragment(this) { selected ->
            selectedReason = selected as ReasonKeyValue
            updateSubmitState()
        }
        binding.reasonBottomSheet.apply {
            setItems(items)
            enableSearch = false
            setHint(R.string.request_reason, true)
        }
    }

    /**
     * Enabled only when the amount is set, there is at least one receiver, and the trimmed
     * description is non-empty; beyond that, required series/serial text must be present, the due
     * date must be complete, a type must be chosen and, when needed, a reason must be selected.
     */
    private fun updateSubmitState() {
        val submitButton = binding.submitButton
        val enabled = if (amountState.value.isNotEmpty() && receiverViewModel.receivers.size != 0 &&
            binding.descriptionInput.text.toString().trim().isNotEmpty()
        ) {
            if (seriesRequired && binding.etSeriesSerial.text.isNullOrEmpty()) {
                false
            } else {
                // a complete date is eight digits long
                binding.chequeExpireField.formattedText.length == 8 && chequeType != null &&
                        (!reasonRequired || binding.reasonBottomSheet.selectedItem != null)
            }
        } else {
            false
        }
        submitButton.isEnabled = enabled
    }

    /**
     * A blank amount leaves reasonRequired and the sheet's visibility as they were. Example: with
     * cifType "02" and minAmountLegal 100000000, the amount "150,000,000" parses to 150000000,
     * which is above the limit, so the sheet is shown and a reason becomes required.
     */
    private fun updateReasonRequirement(amount: String) {
        if (amount.isNotBlank()) {
            val amountValue = amount.replace(",", "").toLong()
            // cif type "02" is checked against the legal limit, any other against the personal one
            reasonRequired = if (cifType == "02" && amountValue > minAmountLegal ||
                cifType != "02" && amountValue > minAmountPersonal
            ) {
                binding.reasonBottomSheet.visible()
                true
            } else {
                binding.reasonBottomSheet.gone()
                false
            }
        }
    }

    /**
     * Uses the same keys as the edit callback in receiverAdapter, minus the receiver and position
     * entries.
     */
    fun openReceiverAdd() {
        findNavController().navigate(
            R.id.action_pichakRegisterFragment_to_chequeReceiverFragment,
            bundleOf(
                "support_new_pichak" to AppConfig.isOfflineModeEnabled(),
                "shahab_code_required" to shahabCodeRequired,
                "sayyad_id" to sayyadId
            )
        )
    }

    /**
     * With maxReceivers 5, the add button turns off once the fifth receiver is in the list.
     */
    fun updateReceiverLimit() {
        binding.addHolderButton.isEnabled = receiverViewModel.receivers.size < maxReceivers
        updateSubmitState()
    }

    companion object
}
