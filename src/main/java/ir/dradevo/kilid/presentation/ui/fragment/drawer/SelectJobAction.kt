package ir.dradevo.kilid.presentation.ui.fragment.drawer

import ir.dradevo.kilid.common.domain.model.JobModel

class SelectJobAction(private val fragment: UserAccountInputFragment, private val selectedJob: JobModel.JobModelItem?) : Function0<Unit> {
    override fun invoke() {
        fragment.selectedJobState.value = selectedJob
        // A null job or a null name is shown as an empty title.
        fragment.jobTitleState.value = selectedJob?.name.orEmpty()
        fragment.jobMenuExpandedState.value = false
    }
}
