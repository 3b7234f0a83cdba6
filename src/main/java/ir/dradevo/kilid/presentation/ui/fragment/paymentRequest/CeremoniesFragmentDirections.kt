/*
 * Builds the single navigation request from the ceremonies screen to payment request details, as a
 * NavDirections data class with a fixed action id and a Bundle of seven arguments. Callers use the
 * companion's shared factory, whose one method forwards all seven values and has no defaults. The
 * arguments getter builds a new Bundle on each read. It writes model types with putParcelable or
 * putSerializable, chosen by the declared class.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.io.Serializable
import unnamed.NavigationIds
import androidx.navigation.NavDirections

abstract class CeremoniesFragmentDirections {
    data class CeremoniesToPaymentRequestDetailsAction(
        val paymentRequest: PaymentRequest?,
        val account: Account,
        val paymentRequestID: String?,
        val removeBackStack: Boolean,
        val hasAttachmentFromCartable: Boolean,
        val hasAttachmentFromTransferType: Boolean,
        val isEdit: Boolean
    ) : NavDirections {
        /**
         * The type is inferred as Int from NavigationIds. As a body property it is not part of
         * equals, hashCode or copy.
         */
        override val actionId = NavigationIds.action_ceremoniesFragment_to_paymentRequestDetailsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Uses the same declared-class selection as the cartable details action. A null
            // paymentRequest is stored as a null entry, and an unsupported class throws when
            // arguments is read.
            if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
                result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
                result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
            } else {
                throw UnsupportedOperationException(PaymentRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("account", this.account as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("account", this.account as Serializable)
            } else {
                throw UnsupportedOperationException(Account::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The keys and value types match the cartable container's details action, so both
            // screens produce the same bundle layout.
            result.putString("paymentRequestID", this.paymentRequestID)
            result.putBoolean("removeBackStack", this.removeBackStack)
            result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
            result.putBoolean("hasAttachmentFromTransferType",
                    this.hasAttachmentFromTransferType)
            result.putBoolean("isEdit", this.isEdit)
            return result
        }

        override fun toString(): String =
                "ActionCeremoniesFragmentToPaymentRequestDetailsFragment(paymentRequest=$paymentRequest" +
                        ", account=$account, paymentRequestID=$paymentRequestID, removeBackStack=$removeBackStack" +
                        ", hasAttachmentFromCartable=$hasAttachmentFromCartable" +
                        ", hasAttachmentFromTransferType=$hasAttachmentFromTransferType, isEdit=$isEdit)"
    }

    class CeremoniesFragmentActionFactory {
        /**
         * Unlike the cartable factory's method of the same name, every parameter is required here,
         * so callers must pass all four flags explicitly.
         */
        fun toPaymentRequestDetails(
            paymentRequest: PaymentRequest?,
            account: Account,
            paymentRequestID: String?,
            removeBackStack: Boolean,
            hasAttachmentFromCartable: Boolean,
            hasAttachmentFromTransferType: Boolean,
            isEdit: Boolean
        ): NavDirections = CeremoniesToPaymentRequestDetailsAction(paymentRequest, account,
                paymentRequestID, removeBackStack, hasAttachmentFromCartable,
                hasAttachmentFromTransferType, isEdit)
    }

    companion object {
        val factory = CeremoniesFragmentActionFactory()
    }
}
