/*
 * Applies each result from the history use case to the view model. A success stores the reported
 * total and appends the page, and any other result shows an error state. Both paths hide loading
 * and clear both loading flags, so the next page can be requested.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RequestResult
import unnamed.ViewState

class ResultCollector(private val viewModel: CardTransactionHistoryViewModel) :
	FlowCollector<RequestResult<TransactionHistoryModel>> {

	override suspend fun emit(value: RequestResult<TransactionHistoryModel>) {
		when (value) {
			is RequestResult.Success -> {
				viewModel.setState(ViewState.HideLoading)
				val model = value.data
				viewModel.totalCount = model?.count ?: 0
				viewModel.histories.addAll(model?.histories ?: emptyList())
				viewModel.isLoading = false
				viewModel.setLoadingState(false)
			}
			else -> {
				viewModel.setState(ViewState.HideLoading)
				viewModel.setState(viewModel.toErrorState(value))
				viewModel.isLoading = false
				viewModel.setLoadingState(false)
			}
		}
	}

}
