/*
 * Builds the navigation actions that take the loan screen to a payment-request details
 * destination. They carry a payment request, an account, an optional request ID and some flags.
 * The two action types differ only in their action ID and in whether three extra flags are sent.
 * Callers get a NavDirections from the companion functions, and navigation then reads actionId and
 * the arguments getter, which packs each field into a Bundle under a fixed key that the
 * destination must read by the same name.
 */
package ir.dradevo.kilid.presentation.ui.fragment.loan.detail

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.io.Serializable
import androidx.navigation.NavDirections
import unnamed.NavigationIds

/**
 * The private constructor means this class is never instantiated; only its nested types and
 * companion are used.
 */
abstract class LoanFragmentDirections private constructor() {
  data class ActionLoanFragmentToPaymentRequestDetailsFragment(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
    public val hasAttachmentFromCartable: Boolean,
    public val hasAttachmentFromTransferType: Boolean,
    public val isEdit: Boolean,
  ) : NavDirections {
    public override val actionId: Int = NavigationIds.action_loanFragment_to_paymentRequestDetailsFragment

    /**
     * A new Bundle is built on every read. Each key string here is the contract with the
     * destination's argument names, so renaming one side alone breaks argument lookup.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is picked from the class at runtime, not from the value, so Parcelable wins
        // if PaymentRequest implements both. A null paymentRequest survives the nullable cast, and
        // null is stored under the key.
        if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
        } else {
          // Because the check looks only at the class, this throw happens on every read of
          // arguments, whatever the field values are.
          throw UnsupportedOperationException(PaymentRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Account is non-nullable here, so the casts below use non-null types, unlike the nullable
        // cast used for paymentRequest.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null paymentRequestID is stored as a null string under its key, not left out.
        result.putString("paymentRequestID", this.paymentRequestID)
        result.putBoolean("removeBackStack", this.removeBackStack)
        result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
        result.putBoolean("hasAttachmentFromTransferType", this.hasAttachmentFromTransferType)
        result.putBoolean("isEdit", this.isEdit)
        return result
      }
  }

  /**
   * Same packing as the type above, but with only four arguments, so the Bundle never contains the
   * hasAttachmentFromCartable, hasAttachmentFromTransferType or isEdit keys.
   */
  data class ActionLoanFragmentToPaymentRequestDetailsFragmentOld(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        NavigationIds.action_loanFragment_to_paymentRequestDetailsFragmentOld

    public override val arguments: Bundle
      get() {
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
     * With the defaults, actionToPaymentRequestDetails(req, acc, null) yields a Bundle with
     * removeBackStack true, the three other flags false and paymentRequestID null.
     */
    public fun actionToPaymentRequestDetails(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean = true,
      hasAttachmentFromCartable: Boolean = false,
      hasAttachmentFromTransferType: Boolean = false,
      isEdit: Boolean = false,
    ): NavDirections =
        LoanFragmentDirections.ActionLoanFragmentToPaymentRequestDetailsFragment(paymentRequest,
        account, paymentRequestID, removeBackStack, hasAttachmentFromCartable,
        hasAttachmentFromTransferType, isEdit)

    /**
     * There are no defaults here, so every caller must choose removeBackStack explicitly.
     */
    public fun actionToPaymentRequestDetailsOld(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean,
    ): NavDirections =
        LoanFragmentDirections.ActionLoanFragmentToPaymentRequestDetailsFragmentOld(paymentRequest,
        account, paymentRequestID, removeBackStack)
  }
}
