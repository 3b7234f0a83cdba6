package ir.dradevo.kilid.presentation.ui.fragment.drawer

import ir.dradevo.kilid.common.domain.model.PaymentDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.RemoteDataSource
import unnamed.RequestResult

/** The jobs the bank lets a customer choose from (code, name, whether documents are optional). */
class GetJobsUseCase(private val source: RemoteDataSource) {
    suspend operator fun invoke(): Flow<RequestResult<*>> = source.getCardList().map { it as RequestResult<*> }
}

/**
 * Saves the user's job: the job as JSON and, as parts, the attachments that are new (no id yet).
 * The server answers with the job as it keeps it.
 */
class SaveJobInfoUseCase(private val source: RemoteDataSource) {
    suspend operator fun invoke(
        body: SaveJobInfoBody,
        attachments: ArrayList<PaymentDestination.PaymentRowAttachment?>?
    ): Flow<RequestResult<*>> =
        source.saveJobInfo(body, ArrayList(attachments.orEmpty().filterNotNull())).map { it as RequestResult<*> }
}
