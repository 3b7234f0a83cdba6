package unnamed

import ir.dradevo.kilid.model.Configs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The app's configs from the server (reasons, limits, attachments), as a one-shot flow. */
class ConfigDataSource(private val api: ApiService) {
    fun configs(): Flow<RequestResult<Configs>> = flow { emit(safeApiCall { api.getAndroidConfigs() }) }
}
