/*
 * Turns each action the view model receives into work. An inquiry action emits a loading state,
 * maps its info to a request and streams the use case's results into InquiryResultCollector. A
 * scan action parses the scanned text and emits either the parsed code or an error as a one-off
 * event.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry

import ir.dradevo.kilid.model.mapToDomainModel
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ViewState

internal class InquiryActionCollector(private val viewModel: SayyadInquiryViewModel) :
    FlowCollector<CardTransactionHistoryDirections> {

    override suspend fun emit(value: CardTransactionHistoryDirections) {
        handleAction(value)
    }

    private suspend fun handleAction(action: CardTransactionHistoryDirections) = when (action) {
        is CardTransactionHistoryDirections.DirectionsFactory -> {
            viewModel.stateChannel.emit(ViewState.Loading)

            val request = action.inquiryInfo.mapToDomainModel()

            viewModel.sayyadInquiryUseCase.execute(request).collect(
                InquiryResultCollector(viewModel)
            )
        }

        is CardTransactionHistoryDirections.ActionAToB -> {
            val scannedCode = viewModel.chequeUtils.parseScannedCode(action.scannedText)
            // An empty parse result is treated as a bad scan, the same as null.
            if (!scannedCode.isNullOrEmpty()) {
                viewModel.eventChannel.emit(ViewState.Success(scannedCode))
            } else {
                viewModel.eventChannel.emit(ViewState.Error(message = "کد اسکن شده صحیح نمیباشد"))
            }
        }
    }
}
