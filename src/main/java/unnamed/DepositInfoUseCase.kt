package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.CloseAccountBody
import ir.dradevo.kilid.common.domain.model.CloseAccountSuccessfulResponse
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import ir.dradevo.kilid.common.domain.model.DepositNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Closing an account on the bank server: first the validation, which tells whether the account can
 * be closed and gives its headers, the reasons and the balance; then the closing itself. Each flow
 * makes its call when collected and emits one result.
 */
class DepositInfoUseCase(private val api: ApiService) {

    fun getDepositInfo(accountNo: String): Flow<RequestResult<CloseDepositValidationModel>> = flow {
        emit(safeApiCall { api.validateCloseDeposit(UserInfo.nationalId.orEmpty(), DepositNumber(accountNo)) })
    }

    fun closeDeposit(body: CloseAccountBody): Flow<RequestResult<CloseAccountSuccessfulResponse>> = flow {
        emit(safeApiCall { api.closeDeposit(UserInfo.nationalId.orEmpty(), body) })
    }
}
