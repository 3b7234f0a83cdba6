/*
 * Builds the two navigation actions that lead from the pay-bill screen to the payment request
 * details screens. Callers use the companion factory functions. Each one wraps its arguments in a
 * private data class that implements NavDirections. The navigation controller then reads actionId
 * and arguments from that object. Each arguments getter builds a new Bundle, storing
 * PaymentRequest and Account as Parcelable or Serializable according to which interface their
 * class implements, and storing the other values under fixed string keys.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated. Only the companion object's
 * functions are used.
 */
class PayBillFragmentDirections private constructor() {
  /**
   * Carries all seven values for the full details action, including the attachment and edit flags.
   */
  private data class ActionPayBillFragmentToPaymentRequestDetailsFragment(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
    public val hasAttachmentFromCartable: Boolean,
    public val hasAttachmentFromTransferType: Boolean,
    public val isEdit: Boolean,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_payBillFragment_to_paymentRequestDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The branch is chosen by the PaymentRequest class, not by the instance. A null
      // paymentRequest is still stored, as null, under the Parcelable or Serializable key.
      if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
      } else {
        // This is thrown on every read of arguments when PaymentRequest implements neither
        // interface. Creating the object with the factory does not throw.
        throw UnsupportedOperationException(PaymentRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        // The cast is non-null here because account is declared non-nullable, unlike
        // paymentRequest.
        result.putParcelable("account", this.account as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("account", this.account as Serializable)
      } else {
        throw UnsupportedOperationException(Account::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null paymentRequestID is stored as a null string under its key.
      result.putString("paymentRequestID", this.paymentRequestID)
      result.putBoolean("removeBackStack", this.removeBackStack)
      result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
      result.putBoolean("hasAttachmentFromTransferType", this.hasAttachmentFromTransferType)
      result.putBoolean("isEdit", this.isEdit)
      return result
    }
  }

  /**
   * This variant carries only four values, without the attachment and edit flags, and uses its own
   * action id.
   */
  private data class ActionPayBillFragmentToPaymentRequestDetailsFragmentOld(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_payBillFragment_to_paymentRequestDetailsFragmentOld

    override val arguments: Bundle get() {
      val result = Bundle()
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
      result.putString("paymentRequestID", this.paymentRequestID)
      result.putBoolean("removeBackStack", this.removeBackStack)
      return result
    }
  }

  public companion object {
    /**
     * With the defaults, a call passing only the first three values gives removeBackStack true and
     * the other three flags false.
     */
    public fun actionPayBillFragmentToPaymentRequestDetailsFragment(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean = true,
      hasAttachmentFromCartable: Boolean = false,
      hasAttachmentFromTransferType: Boolean = false,
      isEdit: Boolean = false,
    ): NavDirections = ActionPayBillFragmentToPaymentRequestDetailsFragment(paymentRequest,
        account, paymentRequestID, removeBackStack, hasAttachmentFromCartable,
        hasAttachmentFromTransferType, isEdit)

    /**
     * Unlike the other factory, removeBackStack has no default here, so every caller must pass it.
     */
    public fun actionPayBillFragmentToPaymentRequestDetailsFragmentOld(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean,
    ): NavDirections = ActionPayBillFragmentToPaymentRequestDetailsFragmentOld(paymentRequest,
        account, paymentRequestID, removeBackStack)
  }
}
