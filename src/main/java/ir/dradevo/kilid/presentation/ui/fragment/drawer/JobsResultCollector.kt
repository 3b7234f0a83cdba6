/*
 * Handles each request result from the jobs flow by posting states to the view model. Idle is
 * posted first for every result. An error result then posts an Error carrying the error's message.
 * Any other result posts whatever toViewState makes of it.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import unnamed.RequestResult
import unnamed.ViewState
import kotlinx.coroutines.flow.FlowCollector

class JobsResultCollector(private val cardToCardVM: UserAccountInputViewModel) : FlowCollector<RequestResult<*>> {
    override suspend fun emit(value: RequestResult<*>) {
        return handleResult(result = value)
    }

    private suspend fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> {
                val errorType = result.error
                cardToCardVM.postState(ViewState.Idle)
                // If the error is null, the Error state carries a null message.
                cardToCardVM.postState(ViewState.Error(errorType?.message))
            }
            else -> {
                cardToCardVM.postState(ViewState.Idle)
                cardToCardVM.postState(
                    cardToCardVM.toViewState(
                        result
                    )
                )
            }
        }

    }

}
