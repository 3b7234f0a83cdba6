package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.GetRolesResponse
import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.DepositOwner
import ir.dradevo.kilid.model.PichakInquiryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Inquiries of the Pichak screens: the customers (companies) the user may act for in a role, and a
 * cheque by its Sayyad id. Answers are delivered on the main thread.
 */
class InquiryService(private val api: ApiService, private val pichakApi: PichakApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * role is the Pichak action's role, e.g. "inquiryCheque" or "transferCheque".
     */
    fun getRoles(callback: DepositOwnerCallback<GetRolesResponse>, role: String) {
        scope.launch {
            when (val result = safeApiCall { api.getRoles(UserInfo.nationalId ?: "", role) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    /**
     * state is the inquiry state ("issuer", "receiver", "transfer"...); cif the customer the user
     * inquires as.
     */
    fun inquire(callback: DepositOwnerCallback<PichakInquiryResult>, state: String, sayyadId: String, cif: String?) {
        scope.launch {
            val body = PichakChequeInquiryBody(sayyadId.trim().fa2en(), cif)
            when (val result = safeApiCall { pichakApi.inquire(UserInfo.nationalId ?: "", state, body) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    /** The owner of an IBAN ("IR" and 24 digits), checked against the payment id when one is given. */
    fun inquireIban(iban: String, payId: String?, callback: DepositOwnerCallback<in DepositOwner?>) =
        inquireOwner(iban, payId, callback)

    /** The owner of a deposit number, checked against the payment id when one is given. */
    fun inquireDeposit(depositNumber: String?, payId: String?, callback: DepositOwnerCallback<in DepositOwner?>) =
        inquireOwner(depositNumber.orEmpty(), payId, callback)

    private fun inquireOwner(number: String, payId: String?, callback: DepositOwnerCallback<in DepositOwner?>) {
        scope.launch {
            when (val result = safeApiCall { api.getDepositOwner(UserInfo.nationalId ?: "", number, payId?.takeIf { it.isNotBlank() }) }) {
                is RequestResult.Success -> callback.onSuccess(result.data)
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }
}
