package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.ChequeInquiryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The sheets of an account's chequebook and the details (amount, receiver, date, comment) the owner
 * records for each. Answers are delivered on the main thread.
 */
class ChequeService(private val pichakApi: PichakApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun inquireCheque(accountNo: String, chequeNumber: String, callback: DepositOwnerCallback<ChequeInquiryResult>) {
        scope.launch {
            when (val result = safeApiCall { pichakApi.getChequeSheet(UserInfo.nationalId ?: "", accountNo, chequeNumber) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    fun inquireCheques(accountNo: String, callback: DepositOwnerCallback<List<ChequeInquiryResult>>) {
        scope.launch {
            when (val result = safeApiCall { pichakApi.getChequeSheets(UserInfo.nationalId ?: "", accountNo) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    fun saveCheque(accountNo: String, chequeNumber: Int, cheque: ChequeInquiryResult?, callback: DepositOwnerCallback<Void?>) {
        if (cheque == null) {
            callback.onError(ResponseError(null))
            return
        }
        scope.launch {
            when (val result = safeApiCall {
                pichakApi.saveChequeSheet(UserInfo.nationalId ?: "", accountNo, chequeNumber.toString(), cheque)
            }) {
                is RequestResult.Success -> callback.onSuccess(null)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    /**
     * The cheques deposited to the account (how many), answered on the main thread. The running
     * call is returned so the screen can cancel it.
     */
    fun getDepositedCheques(accountNo: String, offset: Int, fromDate: String?, toDate: String?, callback: DepositOwnerCallback<in ir.dradevo.kilid.model.kept.DepositedCheques?>): retrofit2.Call<*> =
        pichakApi.getDepositedCheques(UserInfo.nationalId ?: "", accountNo, offset, fromDate, toDate).also { it.enqueueTo(callback) }
}
