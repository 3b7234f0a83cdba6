package ir.dradevo.kilid.cheque.chakad.cartable.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * One operation offered for a cheque in the cartable's operations sheet: its label, its icon
 * and the inquiry it opens.
 */
@Parcelize
open class CartableChequeOperations(
    open val textId: Int = R.string.cheque_inquiry,
    open val iconId: Int = R.drawable.ic_transfer,
    open val inquiryType: InquiryType = InquiryType.NotImplemented
) : Parcelable
