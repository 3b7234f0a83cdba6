package unnamed

import android.content.Context
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/** Creates the background jobs that JobModule registers, each under its tag. */
class AppJobCreator(private val context: Context) : JobCreator, KoinComponent {
    override fun create(tag: String): Job? = getKoin().getOrNull(named(tag))
}
