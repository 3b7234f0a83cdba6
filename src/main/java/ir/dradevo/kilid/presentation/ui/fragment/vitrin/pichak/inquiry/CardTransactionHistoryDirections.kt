package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry

import ir.dradevo.kilid.model.SayyadInquiryInfo

/**
 * What the public Sayyad inquiry screen asks its view model to do: inquire a cheque, or read the
 * Sayyad id out of a scanned QR code.
 */
sealed class CardTransactionHistoryDirections {

    /** Inquire the cheque that inquiryInfo describes. */
    data class DirectionsFactory(val inquiryInfo: SayyadInquiryInfo) : CardTransactionHistoryDirections()

    /** Read the Sayyad id out of a scanned code's text. */
    data class ActionAToB(val scannedText: String) : CardTransactionHistoryDirections()
}
