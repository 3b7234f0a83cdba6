/*
 * Builds the navigation requests that leave the transfer-type choice screen for two
 * payment-request detail destinations. Each destination is a data class implementing NavDirections
 * and is created through a companion factory. Both classes carry the same payment request, account
 * and id values, and only the first also carries the attachment and edit flags. The navigation
 * controller reads actionId and then arguments, which is rebuilt on each read.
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
 * Only the nested classes and the companion can be used, because the private constructor stops any
 * instance of this outer class.
 */
public abstract class PrChooseTransferTypeNavDirections private constructor() {
  public data class ActionPRChooseTransferTypeFToPRDetailsF(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
    public val hasAttachmentFromCartable: Boolean,
    public val hasAttachmentFromTransferType: Boolean,
    public val isEdit: Boolean,
  ) : NavDirections {
    /**
     * This must name an action defined from the transfer-type screen in the navigation graph, or
     * navigation fails when the request is used.
     */
    public override val actionId: Int =
        NavigationIds.action_PRChooseTransferTypeF_to_PRDetailsF

    @get:SuppressLint("RestrictedApi")
    public override val arguments: Bundle get() {
      // A new Bundle per read means the result reflects only the immutable constructor values.
      val result = Bundle()
      // The Parcelable check comes before the Serializable check, so a class implementing both is
      // always stored with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
      } else {
        // Neither interface on PaymentRequest makes every read of arguments throw, and nothing is
        // written for the remaining keys.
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
      // The booleans and the id are written after both object entries, so they are only reached
      // when both type checks pass.
      result.putString("paymentRequestID", this.paymentRequestID)
      result.putBoolean("removeBackStack", this.removeBackStack)
      result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
      result.putBoolean("hasAttachmentFromTransferType", this.hasAttachmentFromTransferType)
      result.putBoolean("isEdit", this.isEdit)
      return result
    }
  }

  /**
   * This request holds four values, and its Bundle has no attachment or edit keys, so the target
   * screen must not expect them.
   */
  public data class ActionPRChooseTransferTypeFToPRDetailsOldF(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val paymentRequestID: String?,
    public val removeBackStack: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        NavigationIds.action_PRChooseTransferTypeF_to_PRDetailsOldF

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

  public companion object {
    /**
     * Defaults mirror the creation screen factory: createPRDetails(pr, acc, null) gives
     * removeBackStack = true, the other three flags false, and a null paymentRequestID in the
     * Bundle.
     */
    public fun createPRDetails(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean = true,
      hasAttachmentFromCartable: Boolean = false,
      hasAttachmentFromTransferType: Boolean = false,
      isEdit: Boolean = false,
    ): NavDirections = ActionPRChooseTransferTypeFToPRDetailsF(paymentRequest, account,
        paymentRequestID, removeBackStack, hasAttachmentFromCartable, hasAttachmentFromTransferType,
        isEdit)

    /**
     * removeBackStack defaults to true here as well, so a caller who wants to keep the back stack
     * must pass false explicitly.
     */
    public fun createPRDetailsOld(
      paymentRequest: PaymentRequest?,
      account: Account,
      paymentRequestID: String?,
      removeBackStack: Boolean = true,
    ): NavDirections = ActionPRChooseTransferTypeFToPRDetailsOldF(paymentRequest, account,
        paymentRequestID, removeBackStack)
  }
}
