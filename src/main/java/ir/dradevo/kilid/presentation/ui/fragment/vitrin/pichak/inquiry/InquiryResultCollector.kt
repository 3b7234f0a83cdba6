/*
 * Maps each result from the inquiry use case to a screen state on the view model's state flow. A
 * success carrying data becomes a success state holding the presentation model. Any other result
 * goes through the view model's toViewState.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry

import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryResultEntity
import ir.dradevo.kilid.model.mapToPresentationModel
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RequestResult
import unnamed.ViewState

internal class InquiryResultCollector(private val viewModel: SayyadInquiryViewModel) :
    FlowCollector<RequestResult<SayyadInquiryResultEntity>> {

    override suspend fun emit(value: RequestResult<SayyadInquiryResultEntity>) {
        handleResult(value)
    }

    private suspend fun handleResult(value: RequestResult<SayyadInquiryResultEntity>) {
        when (value) {
            is RequestResult.Success -> value.data?.let {
                viewModel.stateChannel.emit(
                    ViewState.Success(
                        it.mapToPresentationModel()
                    )
                )
            }

            else -> viewModel.stateChannel.emit(
                viewModel.toViewState(value)
            )
        }
    }
}
