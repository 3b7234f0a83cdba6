package ir.dradevo.kilid.cheque.chakad.cartable.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ir.dradevo.kilid.R

/**
 * The state of a cheque in the cartable: label, colour, icon, the server's status value, and the
 * operations the holder may start from it. A bare instance is the "all" chip of the filter.
 */
@Parcelize
open class CartableChequeStatus(
    open var textId: Int = R.string.all,
    open val colorId: Int = R.color.state_wait,
    open val iconId: Int = R.drawable.ic_transfer,
    open val value: Int = 0,
    open val hasOperation: Boolean = false,
    open val operations: ArrayList<CartableChequeOperations> = arrayListOf()
) : Parcelable {

    /** Chosen in the filter sheet. */
    @IgnoredOnParcel
    var isSelected: Boolean = false

    /** Operations done on the cheque so far, newest first. */
    @IgnoredOnParcel
    val history: ArrayList<CartableChequeOperations> = arrayListOf()

    companion object {
        /**
         * The status for the server's chequeStatus code (the value of each status).
         */
        fun of(value: Int?): CartableChequeStatus = when (value) {
            1 -> Registered()
            2 -> EnCashed()
            3 -> Voided()
            4 -> Bounced()
            5 -> PartiallyBounced()
            6 -> PendingForGuarantor()
            7 -> PendingToConfirm()
            8 -> Blocked()
            9 -> Issued()
            10 -> Transferred()
            11 -> Returned()
            12 -> OnGoing()
            13 -> Guaranteed()
            else -> CartableChequeStatus()
        }
    }
}
