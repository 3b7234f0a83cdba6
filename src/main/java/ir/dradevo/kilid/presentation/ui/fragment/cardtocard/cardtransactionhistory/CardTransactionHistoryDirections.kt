/*
 * Builds the navigation actions that leave the card transaction history screen. One action carries
 * no arguments, and the other packs a deposit number, request id, transfer type code and source
 * string into a Bundle. Callers can only get NavDirections from the companion factories, because
 * the class constructor and the argument-carrying type are private.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import java.io.Serializable
import unnamed.R

class CardTransactionHistoryDirections private constructor() {
    private data class ActionAToB(
        val depositNumber: String?,
        val requestId: String?,
        val transferTypeCode: TransferTypeCode,
        val from: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_a_to_b

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("depositNumber", this.depositNumber)
                result.putString("requestId", this.requestId)
                // The check tests the class, not the value, so every call takes the same branch.
                // An enum type takes the Serializable branch, since Java enums implement
                // Serializable. If TransferTypeCode were neither Parcelable nor Serializable,
                // reading arguments would throw at navigation time, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
                    result.putParcelable("transferTypeCode", this.transferTypeCode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
                    result.putSerializable("transferTypeCode", this.transferTypeCode as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(TransferTypeCode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("from", this.from)
                return result
            }
    }

    companion object {
        /**
         * The filter screen is reached with an empty argument set.
         */
        public fun toFilter(): NavDirections =
                ActionOnlyNavDirections(R.id.action_cardTransactionHistoryFragment_to_cardTransactionHistoryFilterFragment)

        public fun actionAToB(
            depositNumber: String?,
            requestId: String?,
            transferTypeCode: TransferTypeCode,
            from: String?
        ): NavDirections = ActionAToB(depositNumber, requestId, transferTypeCode, from)
    }
}
