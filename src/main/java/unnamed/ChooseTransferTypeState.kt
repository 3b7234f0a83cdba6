package unnamed

import ir.dradevo.kilid.common.domain.model.PayConfirmation
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.TransferType

/**
 * The destination is confirmed: the request and its row (destinationKey) go on to the transfer type
 * screen with the transfer types, confirmations and reasons the server offered for it.
 */
data class ChooseTransferTypeState(
    val paymentRequest: PaymentRequest,
    val destinationKey: PaymentDestination,
    val transferTypes: List<TransferType>,
    val payConfirmations: List<PayConfirmation?>?,
    val reasons: ArrayList<ReasonKeyValue?>?
) : ViewState()
