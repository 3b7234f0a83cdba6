/*
 * Builds the navigation requests that carry data from the cartable container screen to four
 * destinations: two payment request detail screens, a cartable bottom sheet and a receipt screen.
 * Each nested data class pairs one navigation action id with its argument values. Each one also
 * turns those values into a Bundle when the navigation library reads its arguments. The companion
 * object's factory methods are the intended entry points, and they supply default values for the
 * optional flags. Object arguments go into the Bundle as Parcelable or Serializable, and the
 * choice is made at runtime from the class itself.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import java.io.Serializable
import unnamed.R

/**
 * The private constructor means this class is never instantiated. It serves only as a namespace
 * for the nested direction types and the factory.
 */
abstract class PaymentRequestDirections private constructor() {
  /**
   * Carries a payment request, its account and the screen behaviour flags to the payment request
   * details destination.
   */
  data class ActionCartableContainerFToPRDetailsF(
    val paymentRequest: PaymentRequest?,
    val account: Account,
    val paymentRequestID: String?,
    val removeBackStack: Boolean,
    val hasAttachmentFromCartable: Boolean,
    val hasAttachmentFromTransferType: Boolean,
    val isEdit: Boolean
  ) : NavDirections {
    /**
     * This id must name an action that exists in the navigation graph for the current destination,
     * or navigating with it fails.
     */
    override val actionId: Int = R.id.action_cartableContainerF_to_PRDetailsF

    override val arguments: Bundle
      /**
       * Each read builds a fresh Bundle, so changing a returned Bundle never affects later reads.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable. A null paymentRequest is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
        } else {
          // The check depends only on the class and not on the value. If PaymentRequest implements
          // neither interface, every read of arguments throws.
          throw UnsupportedOperationException("${PaymentRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException("${Account::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // These key strings must match the argument names that the receiving destination reads
        // back.
        result.putString("paymentRequestID", this.paymentRequestID)
        result.putBoolean("removeBackStack", this.removeBackStack)
        result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
        result.putBoolean("hasAttachmentFromTransferType", this.hasAttachmentFromTransferType)
        result.putBoolean("isEdit", this.isEdit)
        return result
      }
  }

  /**
   * Passes only the account to the cartable bottom sheet.
   */
  data class ActionCartableContainerFragmentToCartableBottomSheet(
    val account: Account
  ) : NavDirections {
    override val actionId: Int = R.id.action_cartableContainerFragment_to_CartableBottomSheet

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException("${Account::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Like the first details action, but without the attachment and edit flags.
   */
  data class ActionCartableContainerFragmentToPRDetailsOldF(
    val paymentRequest: PaymentRequest?,
    val account: Account,
    val paymentRequestID: String?,
    val removeBackStack: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_cartableContainerFragment_to_PRDetailsOldF

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
        } else {
          throw UnsupportedOperationException("${PaymentRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException("${Account::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("paymentRequestID", this.paymentRequestID)
        result.putBoolean("removeBackStack", this.removeBackStack)
        return result
      }
  }

  /**
   * Opens the receipt screen with deposit and request identifiers, the transfer type and an origin
   * string.
   */
  data class ActionCartableContainerFragmentToReceiptFragment(
    val depositNumber: String?,
    val requestId: String?,
    val transferTypeCode: TransferTypeCode,
    val from: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_cartableContainerFragment_to_receiptFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("depositNumber", this.depositNumber)
        result.putString("requestId", this.requestId)
        // A Kotlin enum extends java.lang.Enum, which is Serializable. So an enum TransferTypeCode
        // takes the Serializable branch unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
          result.putParcelable("transferTypeCode", this.transferTypeCode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
          result.putSerializable("transferTypeCode", this.transferTypeCode as Serializable)
        } else {
          throw UnsupportedOperationException("${TransferTypeCode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null from is stored as null. Only the factory's default turns an omitted value into an
        // empty string.
        result.putString("from", this.from)
        return result
      }
  }

  /**
   * Callers get NavDirections from these methods instead of calling the constructors directly.
   */
  companion object DirectionsFactory {
      /**
       * When omitted, removeBackStack defaults to true and all three attachment and edit flags
       * default to false.
       */
      fun actionToPRDetailsF(
          paymentRequest: PaymentRequest?,
          account: Account,
          paymentRequestID: String?,
          removeBackStack: Boolean = true,
          hasAttachmentFromCartable: Boolean = false,
          hasAttachmentFromTransferType: Boolean = false,
          isEdit: Boolean = false
      ): NavDirections =
              ActionCartableContainerFToPRDetailsF(paymentRequest, account, paymentRequestID,
          removeBackStack, hasAttachmentFromCartable, hasAttachmentFromTransferType, isEdit)

      fun actionToCartableBottomSheet(account: Account): NavDirections =
              ActionCartableContainerFragmentToCartableBottomSheet(account)

      /**
       * This method has no defaults, so every caller must choose removeBackStack explicitly.
       */
      fun actionToPRDetailsOldF(
          paymentRequest: PaymentRequest?,
          account: Account,
          paymentRequestID: String?,
          removeBackStack: Boolean
      ): NavDirections = ActionCartableContainerFragmentToPRDetailsOldF(paymentRequest, account,
          paymentRequestID, removeBackStack)

      /**
       * An omitted from becomes an empty string, while an explicit null is still passed through.
       */
      fun actionToReceiptFragment(
          depositNumber: String?,
          requestId: String?,
          transferTypeCode: TransferTypeCode,
          from: String? = ""
      ): NavDirections = ActionCartableContainerFragmentToReceiptFragment(depositNumber, requestId,
          transferTypeCode, from)
  }
}
