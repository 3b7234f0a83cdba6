package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequestDestinationInfo
import ir.dradevo.kilid.framework.core.domain.model.PayTypesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asks the server what a destination is (its owner and bank) and how money may go there from the
 * deposit: the transfer types, the confirmations and the reasons.
 */
class PaymentRequestUseCase(private val api: ApiService) {

    fun execute(deposit: String, body: PayTypesEntity): Flow<RequestResult<PaymentRequestDestinationInfo>> =
        flow { emit(safeApiCall { api.getPayTypes(UserInfo.nationalId.orEmpty(), deposit, body) }) }
}
