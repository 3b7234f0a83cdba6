package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.Messages

/** Loads the customer's messages from the server. */
class MessageFetcher(private val service: KilidService) {
    fun fetch(callback: DepositOwnerCallback<Messages?>) {
        service.getMessages(UserInfo.nationalId).enqueueTo(callback)
    }
}
