/*
 * Builds the navigation step from the cartable to the inquiry screen as an anonymous
 * NavDirections, packing the cheque's identifiers, due date, amount and inquiry type into the
 * argument bundle.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.cartable

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.cheque.chakad.cartable.model.InquiryType

/**
 * From the cartable to the inquiry of the chosen cheque (ChakadInquiryFragmentArgs), for the
 * operation the user picked; the inquiry then opens that operation's screen.
 */
object CartableDirections {
    fun create(
        serialNumber: String,
        cif: String,
        branchCode: String,
        currencyCode: String,
        type: InquiryType,
        serialNoForQr: String,
        dueDate: String,
        amount: String? = null,
    ): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_chakadCartableFragment_to_chakadInquiryFragment
        // amount defaults to null and then goes into the bundle as a null value. cashType follows
        // from type: Cash and UndoCash carry the matching ChakadCashType, and every other inquiry
        // type, such as Transfer or Revoke, carries UnKnown.
        override val arguments = bundleOf(
            "sayyadId" to serialNumber,
            "cif" to cif,
            "amount" to amount,
            "dueDate" to dueDate,
            "inquiryType" to type,
            "serial" to serialNoForQr,
            "cashType" to when (type) {
                InquiryType.Cash -> ChakadCashType.Cash
                InquiryType.UndoCash -> ChakadCashType.UndoCash
                else -> ChakadCashType.UnKnown
            },
            "branchCode" to branchCode,
            "currencyCode" to currencyCode,
        )
    }
}
