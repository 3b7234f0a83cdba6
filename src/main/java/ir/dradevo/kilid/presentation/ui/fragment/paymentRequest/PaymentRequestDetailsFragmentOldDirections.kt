/*
 * Builds the navigation requests that lead away from the old payment request details screen. Each
 * companion function wraps its values in a NavDirections object: the actionId selects the
 * navigation action, and the arguments Bundle carries the values under fixed string keys that the
 * receiving screens read back. Model objects go into the Bundle as Parcelable when their class
 * implements it, otherwise as Serializable; if the class implements neither, reading arguments
 * throws UnsupportedOperationException. Each direction compares and hashes by all of its fields,
 * so two requests built from equal values are equal.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.NavigationIds

/**
 * The private constructor means this class is never instantiated; it only groups the companion
 * factory functions and the nested direction classes.
 */
abstract class PaymentRequestDetailsFragmentOldDirections private constructor() {
  companion object {
    /**
     * This action takes no arguments, so a plain ActionOnlyNavDirections holding only the action
     * id is enough.
     */
    fun actionToAccountList(): NavDirections =
        ActionOnlyNavDirections(NavigationIds.action_paymentRequestDetailsFragmentOld_to_accountListFragment)

    /**
     * removeBackStack defaults to true when callers omit it, and it is stored unchanged under the
     * "removeBackStack" key.
     */
    fun actionToCeremonies(
      paymentRequest: PaymentRequest,
      isEdit: Boolean,
      isInstantPay: Boolean,
      account: Account,
      removeBackStack: Boolean = true
    ): NavDirections = ActionPaymentRequestDetailsFragmentOldToCeremoniesFragment(paymentRequest, isEdit,
        isInstantPay, account, removeBackStack)

    /**
     * paymentRequest may be null, and the null is still written under its key.
     */
    fun actionToCreatePaymentRequest(
      paymentRequest: PaymentRequest?,
      account: Account,
      isEditMode: Boolean
    ): NavDirections =
        ActionPaymentRequestDetailsFragmentOldToCreatePaymentRequestFragment(paymentRequest, account, isEditMode)

    /**
     * All three identifiers are nullable and are stored as String extras, nulls included.
     */
    fun actionToHistory(
      documentUUID: String?,
      depositNumber: String?,
      paymentRequestId: String?
    ): NavDirections =
        ActionPaymentRequestDetailsFragmentOldToHistoryFragment(documentUUID, depositNumber, paymentRequestId)

    /**
     * from defaults to the empty string, not null; only an explicit null from the caller stores
     * null under "from".
     */
    fun actionToReceipt(
      depositNumber: String?,
      requestId: String?,
      transferTypeCode: TransferTypeCode,
      from: String? = ""
    ): NavDirections =
        ActionPaymentRequestDetailsFragmentOldToReceiptFragment(depositNumber, requestId, transferTypeCode, from)
  }

  class ActionPaymentRequestDetailsFragmentOldToCeremoniesFragment(
    val paymentRequest: PaymentRequest,
    val isEdit: Boolean,
    val isInstantPay: Boolean,
    val account: Account,
    val removeBackStack: Boolean
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.action_paymentRequestDetailsFragmentOld_to_ceremoniesFragment

    /**
     * The Bundle is rebuilt on every read, so each caller gets its own copy, and the
     * Parcelable/Serializable check happens here rather than at construction.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("removeBackStack", this.removeBackStack)
      // The branch depends only on the declared class, not on the instance, so every call takes
      // the same path; a class implementing both interfaces is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putParcelable("paymentRequest", this.paymentRequest as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putSerializable("paymentRequest", this.paymentRequest as Serializable)
      } else {
        // This is reached only when the model class implements neither interface, and it makes
        // reading arguments fail every time.
        throw UnsupportedOperationException(PaymentRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isEdit", this.isEdit)
      result.putBoolean("isInstantPay", this.isInstantPay)
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        result.putParcelable("account", this.account as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("account", this.account as Serializable)
      } else {
        throw UnsupportedOperationException(Account::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing javaClass means equality needs the exact same runtime class, so a subclass
      // instance never equals one of this class.
      if (other == null || javaClass != other.javaClass) return false

      other as ActionPaymentRequestDetailsFragmentOldToCeremoniesFragment

      if (paymentRequest != other.paymentRequest) return false
      if (isEdit != other.isEdit) return false
      if (isInstantPay != other.isInstantPay) return false
      if (account != other.account) return false
      if (removeBackStack != other.removeBackStack) return false

      return true
    }

    override fun hashCode(): Int {
      // Fields are folded in declaration order with multiplier 31, matching the fields equals
      // compares. For example, with paymentRequest hash h and isEdit true, the value after the
      // next line is 31*h + 1231, because Boolean true hashes to 1231 and false to 1237.
      var result = paymentRequest.hashCode()
      result = 31 * result + isEdit.hashCode()
      result = 31 * result + isInstantPay.hashCode()
      result = 31 * result + account.hashCode()
      result = 31 * result + removeBackStack.hashCode()
      return result
    }

    override fun toString():
        String = "ActionPaymentRequestDetailsFragmentOldToCeremoniesFragment(paymentRequest=$paymentRequest, isEdit=$isEdit, isInstantPay=$isInstantPay, account=$account, removeBackStack=$removeBackStack)"
  }

  class ActionPaymentRequestDetailsFragmentOldToCreatePaymentRequestFragment(
    val paymentRequest: PaymentRequest?,
    val account: Account,
    val isEditMode: Boolean
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.action_paymentRequestDetailsFragmentOld_to_createPaymentRequestFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        // The nullable cast lets a null paymentRequest through, so it is stored as a null
        // Parcelable instead of failing the cast.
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
      result.putBoolean("isEditMode", this.isEditMode)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as ActionPaymentRequestDetailsFragmentOldToCreatePaymentRequestFragment

      if (paymentRequest != other.paymentRequest) return false
      if (account != other.account) return false
      if (isEditMode != other.isEditMode) return false

      return true
    }

    override fun hashCode(): Int {
      // paymentRequest is nullable here, but Kotlin's Any?.hashCode() returns 0 for null, so a
      // missing request contributes 0 instead of throwing.
      var result = paymentRequest.hashCode()
      result = 31 * result + account.hashCode()
      result = 31 * result + isEditMode.hashCode()
      return result
    }

    override fun toString():
        String = "ActionPaymentRequestDetailsFragmentOldToCreatePaymentRequestFragment(paymentRequest=$paymentRequest, account=$account, isEditMode=$isEditMode)"
  }

  class ActionPaymentRequestDetailsFragmentOldToHistoryFragment(
    val documentUUID: String?,
    val depositNumber: String?,
    val paymentRequestId: String?
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.action_paymentRequestDetailsFragmentOld_to_historyFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // All values are plain Strings, so no Parcelable/Serializable check is needed and nulls are
      // stored as they are.
      result.putString("documentUUID", this.documentUUID)
      result.putString("depositNumber", this.depositNumber)
      result.putString("paymentRequestId", this.paymentRequestId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as ActionPaymentRequestDetailsFragmentOldToHistoryFragment

      if (documentUUID != other.documentUUID) return false
      if (depositNumber != other.depositNumber) return false
      if (paymentRequestId != other.paymentRequestId) return false

      return true
    }

    override fun hashCode(): Int {
      // Null fields count as 0; when all three are null, 31*(31*0+0)+0 gives a hash of 0.
      var result = documentUUID?.hashCode() ?: 0
      result = 31 * result + (depositNumber?.hashCode() ?: 0)
      result = 31 * result + (paymentRequestId?.hashCode() ?: 0)
      return result
    }

    override fun toString():
        String = "ActionPaymentRequestDetailsFragmentOldToHistoryFragment(documentUUID=$documentUUID, depositNumber=$depositNumber, paymentRequestId=$paymentRequestId)"
  }

  class ActionPaymentRequestDetailsFragmentOldToReceiptFragment(
    val depositNumber: String?,
    val requestId: String?,
    val transferTypeCode: TransferTypeCode,
    val from: String?
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.action_paymentRequestDetailsFragmentOld_to_receiptFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("depositNumber", this.depositNumber)
      result.putString("requestId", this.requestId)
      // TransferTypeCode uses the same class-based choice; it is non-null here, so the cast cannot
      // see a null.
      if (Parcelable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
        result.putParcelable("transferTypeCode", this.transferTypeCode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
        result.putSerializable("transferTypeCode", this.transferTypeCode as Serializable)
      } else {
        throw UnsupportedOperationException(TransferTypeCode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The default empty string from actionToReceipt is stored as-is, so the receiver gets ""
      // rather than a missing value.
      result.putString("from", this.from)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as ActionPaymentRequestDetailsFragmentOldToReceiptFragment

      if (depositNumber != other.depositNumber) return false
      if (requestId != other.requestId) return false
      if (transferTypeCode != other.transferTypeCode) return false
      if (from != other.from) return false

      return true
    }

    override fun hashCode(): Int {
      // depositNumber, requestId and from are null-guarded to 0, while transferTypeCode is
      // non-null and hashed directly.
      var result = depositNumber?.hashCode() ?: 0
      result = 31 * result + (requestId?.hashCode() ?: 0)
      result = 31 * result + transferTypeCode.hashCode()
      result = 31 * result + (from?.hashCode() ?: 0)
      return result
    }

    override fun toString():
        String = "ActionPaymentRequestDetailsFragmentOldToReceiptFragment(depositNumber=$depositNumber, requestId=$requestId, transferTypeCode=$transferTypeCode, from=$from)"
  }
}
