package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.PichakSayyadInquiryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Inquires a sheet of the customer's own chequebook by its Sayyad id before it is registered.
 * Answers are delivered on the main thread.
 */
class ChequeInquiryViewModel(private val pichakApi: PichakApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * filterByOwner limits the inquiry to the customer's own deposits; accountNumber, when given,
     * to that deposit.
     */
    fun inquireCheque(
        depositOwnerCallback: DepositOwnerCallback<PichakSayyadInquiryResult>,
        sayyadCode: String,
        filterByOwner: Boolean,
        accountNumber: String?
    ) {
        scope.launch {
            val body = PichakChequeInquiryBody(sayyadCode.trim().fa2en(), UserInfo.cif)
            when (val result = safeApiCall {
                pichakApi.inquireSheet(UserInfo.nationalId ?: "", filterByOwner, accountNumber, body)
            }) {
                is RequestResult.Success -> depositOwnerCallback.onSuccess(result.data)
                is RequestResult.Error -> depositOwnerCallback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
