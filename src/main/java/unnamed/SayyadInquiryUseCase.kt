package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryInfoEntity
import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryResultEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The public Sayyad cheque inquiry (anyone's cheque, by its Sayyad id, date, amount and the
 * drawer's id): one result, then the flow completes.
 */
class SayyadInquiryUseCase(private val api: ApiService) {

    fun execute(request: SayyadInquiryInfoEntity): Flow<RequestResult<SayyadInquiryResultEntity>> = flow {
        emit(safeApiCall { api.inquirePichakPublic(UserInfo.nationalId ?: "", request) })
    }
}
