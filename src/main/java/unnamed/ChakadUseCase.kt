package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChakadUserStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's Chakad status (profile, active chequebook, valid certificate) as a cold flow of one
 * result.
 */
class ChakadUseCase(
    private val api: ApiService,
) {
    fun getChakadStatus(): Flow<RequestResult<ChakadUserStatusResponse>> =
        flow { emit(safeApiCall { api.chakadUserStatus(UserInfo.nationalId.orEmpty()) }) }
}
