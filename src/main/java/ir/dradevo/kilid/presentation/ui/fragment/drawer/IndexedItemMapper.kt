/*
 * Maps a list index to onMap's result for the job at that index; an index outside the list throws.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import ir.dradevo.kilid.common.domain.model.JobModel

class IndexedItemMapper(private val onMap: Function1<JobModel.JobModelItem?, Any?>, private val jobs: List<JobModel.JobModelItem?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return onMap.invoke(jobs[index])
    }
}
