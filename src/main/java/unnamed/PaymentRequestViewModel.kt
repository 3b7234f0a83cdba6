/*
 * Drives a payment-request screen: intents sent into eventChannel are read in order by
 * UiEventCollector, which stores a payment request, fetches destination info, or confirms the
 * current destination. Screen states go out through uiStateFlow. Transfer types, confirmations and
 * reasons from a successful fetch are kept in fields and later bundled into
 * ChooseTransferTypeState. SetPaymentRequest and a fetch that sets transferTypes must come before
 * OnDestinationInfoConfirmed, or reading the lateinit fields throws.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PayConfirmation
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PaymentRequestDestinationInfo
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.TransferDestination
import ir.dradevo.kilid.common.domain.model.TransferType
import ir.dradevo.kilid.framework.core.domain.model.PayTypesEntity
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.DestinationInfoIntent
import java.math.BigDecimal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PaymentRequestViewModel(
    private val paymentRequestUseCase: PaymentRequestUseCase,
    private val stringIdToStringRes: Mapper<StringId, String>,
    private val stringArgToStringRes: Mapper<StringArg, String>
) : BaseViewModel<ViewState, ViewEvent, DestinationInfoIntent>(ViewState.Initial()) {

    /**
     * Unlimited capacity means sending never suspends, and the single collector started in init
     * handles intents one at a time.
     */
    val eventChannel = Channel<DestinationInfoIntent>(Channel.UNLIMITED)
    /**
     * With no replay and no buffer, emit waits for current collectors, and states emitted while
     * nobody collects are lost.
     */
    private val uiStateFlow = MutableSharedFlow<ViewState>()
    val uiState: SharedFlow<ViewState>
        get() = uiStateFlow

    var accountNo: String? = null

    /** The amount typed on the screen, kept here so a recreated view shows it again. */
    var savedAmount: String? = null
        private set

    fun updateAmount(value: String) {
        savedAmount = value
    }
    private lateinit var paymentRequest: PaymentRequest
    lateinit var currentdestination: PaymentDestination
    private lateinit var transferTypes: List<TransferType>
    /**
     * Null until a successful fetch, and passed as-is into ChooseTransferTypeState.
     */
    private var confirmations: List<PayConfirmation?>? = null
    private var reasons: ArrayList<ReasonKeyValue?>? = null

    init {
        // Runs after the property initializers above, because Kotlin initializes members in
        // declaration order, so eventChannel already exists here.
        observeEventChannel()
    }

    private fun observeEventChannel() {
        viewModelScope.launch {
            eventChannel
                .receiveAsFlow()
                .collect(UiEventCollector())
        }
    }

    /**
     * Picks the title, row subtitle and destination to edit, then emits them. Example: with three
     * destinations where only the second is in edit mode, index 0 sets "add row" and row 4, then
     * index 1 replaces them with the edit title and row 2, keeps that destination and stops. If a
     * single destination is in edit mode, the subtitle stays null.
     */
    private fun buildDestinationRows() {
        var title = ""
        var subtitle: String? = null
        val destinations = paymentRequest.destinations

        if (destinations.isNotEmpty()) {
            // Stops at the first destination in edit mode; otherwise prepares a new row
            for ((index, paymentDestination) in destinations.withIndex()) {
                if (paymentDestination.isEditMode) {
                    currentdestination = paymentDestination
                    title = stringIdToStringRes.map(StringId(StringIds.edit_destination))
                    if (destinations.size > 1) {
                        subtitle = stringArgToStringRes.map(StringArg(StringIds.row, arrayOf("${index + 1}")))
                    }
                    break
                } else {
                    subtitle =
                        stringArgToStringRes.map(StringArg(StringIds.row, arrayOf("${destinations.size + 1}")))
                    title = stringIdToStringRes.map(StringId(StringIds.add_payment_request_row))
                }
                // Reached only for rows not in edit mode, because break skips it for the edited
                // row.
                currentdestination = TransferDestination()
            }
        } else {
            // With no destinations, the subtitle stays null and a new empty destination is edited.
            title = stringIdToStringRes.map(StringId(StringIds.create_payment_request))
            currentdestination = TransferDestination()
        }
        viewModelScope.launch {
            uiStateFlow.emit(
                DestinationInfoState(
                    title,
                    subtitle,
                    currentdestination.accountNo,
                    currentdestination.amount?.toString(),
                    currentdestination.paymentId
                )
            )
        }
    }

    /**
     * Emits Loading first, then passes each result of the use case to DestinationInfoCollector.
     */
    private fun submitPayment(account: String, to: String, amount: String, paymentId: String) {
        viewModelScope.launch {
            uiStateFlow.emit(ViewState.Loading)

            paymentRequestUseCase.execute(
                account,
                PayTypesEntity(
                    normalizePhone(to),
                    amount,
                    paymentId
                )
            ).collect(DestinationInfoCollector())
        }
    }

    /**
     * When PhoneValidator accepts the value, its last ten characters are kept behind +98. For an
     * 11-character input, this drops only the first character. Other values pass through
     * unchanged.
     */
    private fun normalizePhone(phone: String): String = if (PhoneValidator.isValid(phone))
        "+98${phone.substring(phone.length - 10)}"
    else phone

    inner class UiEventCollector : FlowCollector<DestinationInfoIntent> {
        override suspend fun emit(event: DestinationInfoIntent) {
            when (event) {

                is DestinationInfoIntent.GetDestinationInfo -> {
                    submitPayment(
                        event.deposit, event.destination, event.amount, event.payId
                    )
                }

                is DestinationInfoIntent.OnDestinationInfoConfirmed -> {
                    with(currentdestination) {
                        accountNo = normalizePhone(event.destinationAccount)
                        amount = BigDecimal(event.amount)
                        receiverName = event.receiverName
                        // If the flag is off, the destination keeps its existing paymentId.
                        if (event.isPayIdInDestinationInfoFragment)
                            paymentId = event.payId
                    }
                    // Reads the lateinit paymentRequest and transferTypes, which must already be
                    // set.
                    uiStateFlow.emit(
                        ChooseTransferTypeState(
                            paymentRequest,
                            currentdestination,
                            transferTypes,
                            confirmations, reasons
                        )
                    )
                }

                is DestinationInfoIntent.SetPaymentRequest -> {
                    paymentRequest = event.paymentRequest
                    // Each new payment request recomputes currentdestination and re-emits the form
                    // state.
                    buildDestinationRows()
                }
            }
        }
    }

    inner class DestinationInfoCollector : FlowCollector<RequestResult<PaymentRequestDestinationInfo>> {
        override suspend fun emit(state: RequestResult<PaymentRequestDestinationInfo>) {
            with(state) {
                when (this) {
                    is RequestResult.Success -> {
                        // A success with null data emits nothing.
                        data?.let {
                            // If the response has no transfer types, the list from an earlier
                            // fetch is kept.
                            it.transferTypes?.let { types -> transferTypes = types }
                            UserInfo.numberOfAllowedFiles = it.numberOfAllowedFiles
                            confirmations = it.confirmations
                            reasons = it.reasons
                            uiStateFlow.emit(ViewState.Success(it))
                        }
                    }

                    else -> uiStateFlow.emit(toViewState())
                }
            }
        }
    }
}
