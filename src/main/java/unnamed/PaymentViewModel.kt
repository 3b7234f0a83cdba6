package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.kept.SejamBody
import ir.dradevo.kilid.model.kept.SejamResponse

/**
 * Pays the Sejam registration fee from the chosen deposit; the server answers with the gateway page
 * to post to.
 */
class PaymentViewModel(private val service: KilidService) {
    fun submitPayment(callback: DepositOwnerCallback<SejamResponse?>, paymentType: String) {
        service.paySejam(UserInfo.nationalId, SejamBody(paymentType)).enqueueTo(callback)
    }
}
