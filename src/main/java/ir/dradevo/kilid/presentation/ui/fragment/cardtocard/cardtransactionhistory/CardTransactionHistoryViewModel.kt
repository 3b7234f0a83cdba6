/*
 * Keeps a paged, Compose-observable list of card transfer history and asks the use case for it ten
 * items at a time. loadHistories picks the offset and launches the request in a coroutine.
 * ResultCollector then writes back totalCount, appends the new items and clears the loading flags,
 * which is why these fields are public and shared.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.CardTransactionHistoryUseCase
import unnamed.RequestResult
import unnamed.UiAction
import unnamed.ViewEvent
import unnamed.ViewState

class CardTransactionHistoryViewModel(private val cardTransactionHistoryUseCase: CardTransactionHistoryUseCase) : BaseViewModel<ViewState, ViewEvent, UiAction>(
    ViewState.Initial()) {

	var offset: Int = 0
	var isLoading: Boolean = false
	private val pageSize = 10
	var totalCount = Int.MAX_VALUE
	val histories = mutableStateListOf<TransactionHistoryModel.History?>()

	private val loadingState = mutableStateOf(false)

	private var loadJob: Job? = null

	fun isLoadingState() = loadingState.value

	fun setLoadingState(isLoading: Boolean) {
		loadingState.value = isLoading
	}

	fun setState(state: ViewState) = updateState(state)

	/**
	 * The state that shows a failed page: the server's message, if it sent one.
	 */
	fun toErrorState(result: RequestResult<*>): ViewState =
		ViewState.Error((result as? RequestResult.Error)?.error?.message)

	fun loadHistories(
		destinationNumber: String = "",
		sourceNumber: String = "",
		fromDate: String = "",
		toDate: String = "",
		statuses: List<String?> = emptyList(),
		loadFromStart: Boolean? = false
	) {
		// A fresh load cancels any running request and resets paging. Otherwise, a page already in
		// flight blocks a second request, and the offset advances by ten: 0, 10, 20.
		if (loadFromStart == true) {
			loadJob?.cancel()
			isLoading = false
			offset = 0
			histories.clear()
		} else {
			if (isLoading) return
			offset += pageSize
		}

		// totalCount starts at Int.MAX_VALUE, so the first page always passes. After a response
		// with count 25, offsets 10 and 20 are fetched, and offset 30 stops here.
		if (offset > totalCount) return

		loadJob = viewModelScope.launch {
			isLoading = true
			setLoadingState(true)
			cardTransactionHistoryUseCase.execute(
				destinationNumber,
				sourceNumber,
				pageSize.toString(),
				offset.toString(),
				fromDate,
				toDate,
				statuses
			).collect(ResultCollector(this@CardTransactionHistoryViewModel))
		}
	}
}
