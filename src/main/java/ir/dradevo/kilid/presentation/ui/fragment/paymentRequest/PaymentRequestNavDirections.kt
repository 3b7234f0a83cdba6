/*
 * Builds the navigation requests that leave the payment-request creation screen for three
 * destinations, each as a data class implementing NavDirections. A caller gets an instance from a
 * companion factory and hands it to the navigation controller. The controller reads actionId to
 * pick the route and arguments to get the values for the target screen. Each arguments read builds
 * a fresh Bundle from the constructor values, so instances hold no mutable state and no call order
 * applies.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import java.io.Serializable
import unnamed.NavigationIds
import androidx.navigation.NavDirections

/**
 * The private constructor stops the abstract outer class from being created or subclassed from
 * outside, so it only groups the nested direction classes and the companion factories.
 */
public abstract class PaymentRequestNavDirections private constructor() {
  public data class ActionCreatePRFToPRtDetailsF(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
    public val hasAttachmentFromCartable: Boolean,
    public val hasAttachmentFromTransferType: Boolean,
    public val isEdit: Boolean,
  ) : NavDirections {
    /**
     * The navigation graph resolves this id to the target screen, so it must match an action that
     * exists in the graph in use.
     */
    public override val actionId: Int =
        NavigationIds.action_createPRF_to_PRtDetailsF

    @get:SuppressLint("RestrictedApi")
    public override val arguments: Bundle get() {
      // Every read of arguments builds a new Bundle, so changing the returned Bundle does not
      // change this object or later reads.
      val result = Bundle()
      // Whether to put the payment request as Parcelable or as Serializable is decided at runtime
      // from the PaymentRequest class itself, not from the instance, so the same branch is taken
      // even when the value is null.
      if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        // The nullable cast keeps a null payment request, and the Bundle then stores null under
        // this key.
        result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
      } else {
        // This throws only when arguments is read, not when the object is built, so a
        // PaymentRequest that is neither Parcelable nor Serializable fails at the moment of
        // navigation.
        throw UnsupportedOperationException(PaymentRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Account is a non-null parameter, so this cast has no null case, unlike the payment request
      // above.
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        result.putParcelable("account", this.account as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("account", this.account as Serializable)
      } else {
        throw UnsupportedOperationException(Account::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The target screen must read these values back under exactly these string keys, so renaming
      // a key here breaks the hand-off silently.
      result.putString("paymentRequestID", this.paymentRequestID)
      result.putBoolean("removeBackStack", this.removeBackStack)
      result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
      result.putBoolean("hasAttachmentFromTransferType", this.hasAttachmentFromTransferType)
      result.putBoolean("isEdit", this.isEdit)
      return result
    }
  }

  /**
   * Carries only the first four values of the class above, under the same keys, and omits the
   * three attachment and edit flags.
   */
  public data class ActionCreatePRFToPaymentRequestDetailsOldF(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        NavigationIds.action_createPRF_to_paymentRequestDetailsOldF

    @get:SuppressLint("RestrictedApi")
    public override val arguments: Bundle get() {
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

  public data class ActionCreatePRFToFavoriteDepositF(
    public val resultValue: String,
    public val requestKey: String,
    public val clickable: Boolean,
    public val showContact: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        NavigationIds.action_createPRF_to_favoriteDepositF

    /**
     * Only strings and booleans go into this Bundle, so there are no type checks and nothing here
     * can throw.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("resultValue", this.resultValue)
      result.putString("requestKey", this.requestKey)
      result.putBoolean("clickable", this.clickable)
      result.putBoolean("showContact", this.showContact)
      return result
    }
  }

  public companion object {
    /**
     * With defaults, createPRtDetails(pr, acc, "id") gives removeBackStack = true, and
     * hasAttachmentFromCartable, hasAttachmentFromTransferType and isEdit all false.
     */
    public fun createPRtDetails(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean = true,
      hasAttachmentFromCartable: Boolean = false,
      hasAttachmentFromTransferType: Boolean = false,
      isEdit: Boolean = false,
    ): NavDirections = ActionCreatePRFToPRtDetailsF(paymentRequest, account, paymentRequestID,
        removeBackStack, hasAttachmentFromCartable, hasAttachmentFromTransferType, isEdit)

    public fun createPaymentRequestDetailsOld(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean = true,
    ): NavDirections = ActionCreatePRFToPaymentRequestDetailsOldF(paymentRequest, account,
        paymentRequestID, removeBackStack)

    /**
     * Unlike the other two factories this one has no default values, so every caller must pass all
     * four arguments.
     */
    public fun createFavoriteDepositF(
      resultValue: String,
      requestKey: String,
      clickable: Boolean,
      showContact: Boolean,
    ): NavDirections = ActionCreatePRFToFavoriteDepositF(resultValue, requestKey, clickable,
        showContact)
  }
}
