package unnamed

import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory.TransactionHistoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One page of a card's card-to-card transfers. destination, from (yyyyMMdd), to and statuses
 * narrow the list; empty values and null statuses leave that filter out.
 */
class CardTransactionHistoryUseCase(private val dataSource: RemoteDataSource) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(
        pan: String,
        destination: String,
        limit: String,
        offset: String,
        from: String,
        to: String,
        statuses: List<String?>
    ): Flow<RequestResult<TransactionHistoryModel>> =
        dataSource.uploadJobRequest(pan, destination, limit, offset, from, to, statuses)
            .map { it as RequestResult<TransactionHistoryModel> }
}
