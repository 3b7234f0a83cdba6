/*
 * Turns intents sent into an unlimited channel into view states emitted on a shared flow. One
 * coroutine, started at construction, reads the channel in order and dispatches each intent. The
 * initial intent loads reasons from the config source, and set-data stores the destination,
 * request and source account before showing the form. Prepare writes the form's values into that
 * stored destination and publishes the request, so set-data must come first. Attachment intents
 * download a file, with loading shown and hidden around each network collection.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.domain.model.TransferType
import androidx.compose.runtime.snapshots.SnapshotStateList
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.PaymentRequestIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PaymentDestinationViewModel(
	private val accountRepository: AccountRepository,
	private val configDataSource: ConfigDataSource,
	private val stringIdToStringRes: StringIdToStringRes,
	private val paymentRequestRepository: PaymentRequestRepository,
) : BaseViewModel<ViewState, ViewEvent, PaymentRequestIntent>(ViewState.Idle) {

	/**
	 * Assigned only in setupDestination; applyRowChanges reads them, so a prepare intent before
	 * any set-data throws UninitializedPropertyAccessException.
	 */
	private lateinit var paymentRequest: PaymentRequest
	private lateinit var currentdestination: PaymentDestination
	private lateinit var sourceAccount: Account

	/**
	 * Unlimited capacity means senders never suspend; the channel is consumed by exactly one
	 * collector in observeDestinations.
	 */
	val events = Channel<PaymentRequestIntent>(Channel.UNLIMITED)

	private val loadingState = MutableLiveData(false)
	val loading: LiveData<Boolean> = loadingState

	/**
	 * No replay is configured, so states emitted while nothing is collecting are lost.
	 */
	private val uiEvents = MutableSharedFlow<ViewState>()
	val viewStates: SharedFlow<ViewState> get() = uiEvents
	/**
	 * Sentinel for the "none" choice; applyRowChanges turns it into a null reason.
	 */
	val noReasonValue = ReasonKeyValue("NONE", "- هیچکدام -")

	init {
		observeDestinations()
	}

	private fun observeDestinations() {
		viewModelScope.launch {
			// Intents are handled one at a time, but handlers launch their own coroutines, so
			// emissions from different intents can interleave.
			events.consumeAsFlow().collect {
				when (it) {
					is PaymentRequestIntent.PreparePaymentRequest -> applyRowChanges(it)
					is PaymentRequestIntent.SetData -> setupDestination(it)
					is PaymentRequestIntent.Initial -> loadReasons()
					is PaymentRequestIntent.GetDestinationRowAttachment -> loadAttachments(
						it.paymentRequest,
						it.attachment,
						it.index
					)
				}
			}
		}
	}

	private fun loadReasons() {
		viewModelScope.launch {
			uiEvents.emit(ViewState.ShowLoading)
			configDataSource.configs().collect {
				// Hide is emitted for every collected result, not only the first.
				uiEvents.emit(ViewState.HideLoading)
				when (it) {
					is RequestResult.Success -> {
						val config = it.data
						// A success whose config or reasons are null is passed through toViewState
						// instead of showing reasons.
						config?.reasons?.let { r ->
							UserInfo.setReasons(r)
							uiEvents.emit(ShowReasons)
						} ?: run {
							uiEvents.emit(it.toViewState())
						}
					}
					else -> {
						uiEvents.emit(it.toViewState())
					}
				}

			}
		}
	}

	private fun setupDestination(intent: PaymentRequestIntent.SetData) {
		currentdestination = intent.destination
		paymentRequest = intent.paymentRequest
		var selectedTypePosition = 0
		// The request's source must match a known account, otherwise the non-null assertion
		// throws.
		sourceAccount = accountRepository.findAccount(paymentRequest.source)!!
		// Keeps the last matching index and stays 0 if none match; with codes [A, B, B] and
		// destination code B the result is 2. A non-TransferType element throws
		// ClassCastException.
		intent.transferTypes.forEachIndexed { index, transferTypeCode ->
			if ((transferTypeCode as TransferType).code == currentdestination.transferTypeCode) selectedTypePosition =
				index
		}

		var transferTypeTitle = ""
		// More than one type asks the user to choose; zero or one shows the plain label.
		if ((intent.transferTypes.size) > 1) transferTypeTitle =
			stringIdToStringRes.map(StringId(StringIds.choose_transfer_type))
		else transferTypeTitle =
			stringIdToStringRes.map(StringId(StringIds.transfer_type))

		var title = ""
		// Edit mode wins; otherwise existing rows give the add-row title and an empty request the
		// create title.
		if (currentdestination.isEditMode)
			title = stringIdToStringRes.map(StringId(StringIds.edit_destination))
		else if (paymentRequest.destinations.size > 0)
			title = stringIdToStringRes.map(StringId(StringIds.add_payment_request_row))
		else title = stringIdToStringRes.map(StringId(StringIds.create_payment_request))

		viewModelScope.launch {
			uiEvents.emit(ShowDestination(title, selectedTypePosition, currentdestination))
		}

	}

	private fun applyRowChanges(intent: PaymentRequestIntent.PreparePaymentRequest) {
		// Same object as currentdestination, so every change below mutates the stored destination
		// directly.
		val destination = currentdestination
		destination.mustShowAttachmentsRow =
			intent.mustShowAttachmentsRow
		destination.mustAgreement = intent.mustAgreement
		destination.transferTypeCode =
			intent.transferTypeCode
		// Without a description, the receiver's name is used instead
		destination.description =
			if (intent.description.isBlank()) "به: " + destination.receiverName else intent.description
		@Suppress("UNCHECKED_CAST")
		destination.attachments =
			intent.attachments as SnapshotStateList<PaymentDestination.PaymentRowAttachment>?
		destination.attachmentsIds =
			intent.attachmentsIds?.map { it.toInt() }
		// Both null and the none sentinel clear the reason.
		if (intent.requestReason != null && intent.requestReason != noReasonValue)
			destination.requestReason = intent.requestReason
		else destination.requestReason = null
		destination.paymentId =
			intent.payId
		// New rows are appended and mark the request unsaved; an edited row is already in the
		// request, so only its flag is reset.
		if (!destination.isEditMode) {
			paymentRequest.addDestination(currentdestination)
			paymentRequest.status = Status.NOT_SAVED
		} else {
			currentdestination.isEditMode = false
		}
		currentdestination.agreementDetail = intent.agreementDetail

		viewModelScope.launch {
			// The fresh lookup only gates the emission; the emitted account is the one stored
			// during setup, and nothing is emitted if the lookup returns null.
			val acc = accountRepository.findAccount(paymentRequest.source)
			if (acc != null) {
				uiEvents.emit(
					PaymentRequestReady(PaymentRequestWithAccount(paymentRequest, sourceAccount))
				)
			}
		}

	}

	private fun loadAttachments(
		request: PaymentRequest,
		attach: PaymentDestination.PaymentRowAttachment,
		index: Int
	) {
		viewModelScope.launch {
			uiEvents.emit(ViewState.ShowLoading)
			paymentRequestRepository
				.downloadAttachment(request, attach.id.toString())
				.collect {
					uiEvents.emit(ViewState.HideLoading)
					when (it) {
						is RequestResult.Success -> {
							// The stream is present only when the data is an okhttp ResponseBody,
							// otherwise null; the index is passed through unchanged.
							uiEvents.emit(ShowAttachment(index, attach, (it.data as? okhttp3.ResponseBody)?.byteStream()))

						}
						else -> uiEvents.emit(it.toViewState())
					}
				}
		}
	}

}
