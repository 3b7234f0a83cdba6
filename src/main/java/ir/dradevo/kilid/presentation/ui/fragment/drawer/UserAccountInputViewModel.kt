/*
 * Runs two requests for the job screen, each in viewModelScope: loading jobs and saving job info.
 * Each request posts Loading, calls its use case, and collects the returned flow with a collector
 * that posts Idle and then the outcome. onViewIntent sends the two CardToCardAction cases to these
 * methods. Before a save, any attachment whose original file name already appears among the job's
 * attachments is removed from the caller's own list.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import unnamed.BaseViewModel
import unnamed.CardToCardAction
import unnamed.RequestResult
import unnamed.UiAction
import unnamed.ViewEvent
import unnamed.ViewState
import kotlinx.coroutines.launch

class UserAccountInputViewModel(
    private val getJobsUseCase: GetJobsUseCase,
    private val saveJobInfoUseCase: SaveJobInfoUseCase,
) : BaseViewModel<ViewState, ViewEvent, UiAction>(ViewState.Default()){

    fun postState(state: ViewState) {
        this.updateState(state)
    }

    /** A result other than an error as the state the screen shows: its data. */
    fun toViewState(result: RequestResult<*>): ViewState =
        ViewState.Success((result as? RequestResult.Success<*>)?.data)

    fun fetchJobs() {
        viewModelScope.launch {
            // Loading is posted before the use case is called; the collector later replaces it
            // with Idle and then the result.
            postState(ViewState.Loading)
            val jobsFlow = getJobsUseCase()
            jobsFlow.collect(JobsResultCollector(this@UserAccountInputViewModel))
        }
    }

    override fun onViewIntent(intent: UiAction) {
        when (intent) {
            is CardToCardAction.GetJobsAction -> {fetchJobs() }
            is CardToCardAction.SaveJobInfoAction -> {
                // If attachments is a non-null list that is not an ArrayList, this cast throws
                // ClassCastException.
                saveJobInfo(intent.body, intent.attachments as ArrayList<PaymentDestination.PaymentRowAttachment?>?)
            }
        }
    }

    // Drops attachments whose original file name already appears in the job's attachments
    fun filterAttachments(saveJobInfoBody: SaveJobInfoBody, paymentAttachments: ArrayList<PaymentDestination.PaymentRowAttachment?>?): ArrayList<PaymentDestination.PaymentRowAttachment?>? {
        // The loop runs over a copy, so removing from paymentAttachments inside it does not throw
        // ConcurrentModificationException.
        paymentAttachments?.toList()?.forEach {
            it?.let {
                val attachment = it
                it.originalFileName?.let {
                    val uri = it
                    val attachments = saveJobInfoBody.job?.attachments
                    if (attachments != null && attachments.contains(uri, false)) {
                        // remove deletes the first element equal to this attachment. If the same
                        // attachment appears twice, the copy visits it twice, so both are removed.
                        paymentAttachments?.remove(attachment)
                    }
                }
            }
        }
        // The list that was passed in is returned after being changed in place; a null list stays
        // null.
        return paymentAttachments
    }

    fun saveJobInfo(saveJobInfoBody: SaveJobInfoBody, paymentAttachments: ArrayList<PaymentDestination.PaymentRowAttachment?>?) {
        viewModelScope.launch {
            postState(ViewState.Loading)
            // Filtering runs after Loading is posted and changes the caller's list before the use
            // case receives it.
            val filterAttachments = filterAttachments(saveJobInfoBody, paymentAttachments)
            val jobsFlow = saveJobInfoUseCase(saveJobInfoBody, filterAttachments)
            jobsFlow.collect(SaveResultCollector(this@UserAccountInputViewModel))
        }
    }
}
