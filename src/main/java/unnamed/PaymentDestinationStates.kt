package unnamed

import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.io.InputStream

/** States of PaymentDestinationViewModel: reasons loaded, the row to edit, a row's attachment. */
object ShowReasons : ViewState()

data class ShowDestination(val title: String, val selectedTypePosition: Int, val destination: PaymentDestination) : ViewState()

data class ShowAttachment(val index: Int, val attachment: PaymentDestination.PaymentRowAttachment, val stream: InputStream?) : ViewState()

/** A payment request ready to save, with its source account. */
data class PaymentRequestReady(val request: PaymentRequestWithAccount) : ViewState()

data class PaymentRequestWithAccount(val paymentRequest: PaymentRequest, val account: Account)
