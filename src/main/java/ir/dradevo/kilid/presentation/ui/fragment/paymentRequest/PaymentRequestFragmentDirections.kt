/*
 * Builds navigation requests that lead from the payment request details screen to the receipt,
 * ceremonies, destination info, history, account list and create payment request screens. A caller
 * picks a function in the companion object, which wraps the given values in one of the action
 * classes. The navigation library then reads actionId to choose the route and arguments to get a
 * Bundle keyed by argument name. Each action class compares and hashes by its fields, so two
 * actions with the same values are equal. Domain objects go into the bundle as Parcelable or
 * Serializable, depending on which interface their declared type implements.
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

/** Navigation actions that lead away from the payment request details screen. */
abstract class PaymentRequestFragmentDirections private constructor() {
  /**
   * Because the outer class is abstract and its constructor is private, these functions are the
   * only way to create its directions from outside. Each function only constructs an action
   * object; nothing is validated or serialized until the action's arguments are read.
   */
  companion object ActionFactory {
    /**
     * The default for from is an empty string, not null, so a caller who omits it still sends ""
     * under the "from" key, while an explicit null is stored as a null string.
     */
    public fun toReceipt(
        depositNumber: String?,
        requestId: String?,
        transferTypeCode: TransferTypeCode,
        from: String? = ""
    ): NavDirections = ToReceiptAction(depositNumber, requestId, transferTypeCode, from)
    /**
     * None of the five parameters has a default. removeBackStack is only written into the bundle
     * as a boolean, so what it does is left to whatever reads that argument.
     */
    public fun toCeremoniesFragment(
        paymentRequest: PaymentRequest,
        isEdit: Boolean,
        isInstantPay: Boolean,
        account: Account,
        removeBackStack: Boolean
    ): NavDirections = ToCeremoniesFragmentAction(paymentRequest, isEdit, isInstantPay, account,
        removeBackStack)
    /**
     * Both values may be null; a null paymentRequest still puts a "paymentRequest" key into the
     * bundle, holding null.
     */
    public fun toPaymentRequestDestinationInfo(sourceDeposit: String?, paymentRequest:
        PaymentRequest?): NavDirections = ToPaymentRequestDestinationInfoAction(sourceDeposit, paymentRequest)
    public fun toHistory(
        documentUUID: String?,
        depositNumber: String?,
        paymentRequestId: String?
    ): NavDirections = ToHistoryAction(documentUUID, depositNumber, paymentRequestId)
    /**
     * This route carries no data, so it uses the library's ActionOnlyNavDirections, whose
     * arguments bundle is empty.
     */
    public fun toAccountListFragment(): NavDirections =
        ActionOnlyNavDirections(NavigationIds.action_paymentRequestDetailsFragment_to_accountListFragment)
    /**
     * The parameter named request ends up under the bundle key "paymentRequest", so the receiving
     * side must read that key, not "request".
     */
    public fun toCreatePaymentRequest(
        request: PaymentRequest?,
        account: Account,
        isEditMode: Boolean
    ): NavDirections = ToCreatePaymentRequestAction(request, account, isEditMode)
  }

  class ToReceiptAction(
    public val depositNumber: String?,
    public val requestId: String?,
    public val transferTypeCode: TransferTypeCode,
    public val from: String?
  ) : NavDirections {
    public override val actionId: Int = NavigationIds.action_paymentRequestDetailsFragment_to_receiptFragment

    /**
     * Each read of this getter builds a new Bundle, so changing a returned bundle affects neither
     * the action nor later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("depositNumber", this.depositNumber)
        result.putString("requestId", this.requestId)
        // The test is made on the declared class TransferTypeCode, not on the runtime object. If
        // the type implements both interfaces, the Parcelable branch wins. If it implements
        // neither, the exception is raised only when arguments is read, typically at navigation
        // time, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
          result.putParcelable("transferTypeCode", this.transferTypeCode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
          result.putSerializable("transferTypeCode", this.transferTypeCode as Serializable)
        } else {
          throw UnsupportedOperationException(TransferTypeCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("from", this.from)
        return result
      }

    /**
     * Two actions are equal only when they have exactly the same runtime class and all four fields
     * compare equal with ==, where two nulls count as equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ToReceiptAction

      if (depositNumber != other.depositNumber) return false
      if (requestId != other.requestId) return false
      if (transferTypeCode != other.transferTypeCode) return false
      if (from != other.from) return false

      return true
    }

    public override fun hashCode(): Int {
      // Fields are folded with multiplier 31, and a null field adds 0. For example, with only
      // transferTypeCode set and its hash h, the steps give 0, 0, h and then 31 * h.
      var result = depositNumber?.hashCode() ?: 0
      result = 31 * result + (requestId?.hashCode() ?: 0)
      result = 31 * result + (transferTypeCode.hashCode())
      result = 31 * result + (from?.hashCode() ?: 0)
      return result
    }

    /**
     * The text names the route and lists every field, which makes logged actions easy to tell
     * apart.
     */
    public override fun toString(): String =
        "ActionPaymentRequestDetailsFragmentToReceiptFragment(depositNumber=" +
        "${depositNumber}, requestId=${requestId}, transferTypeCode=${transferTypeCode}, from=${from})"
  }

  class ToCeremoniesFragmentAction(
    public val paymentRequest: PaymentRequest,
    public val isEdit: Boolean,
    public val isInstantPay: Boolean,
    public val account: Account,
    public val removeBackStack: Boolean
  ) : NavDirections {
    public override val actionId: Int = NavigationIds.action_paymentRequestDetailsFragment_to_ceremoniesFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle keys are independent, so the order of the put calls does not change what the
        // receiving screen reads.
        result.putBoolean("removeBackStack", this.removeBackStack)
        if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          // paymentRequest is non-nullable in this action, so the cast is to Parcelable, not
          // Parcelable?. The same declared-type test and exception path as in ToReceiptAction
          // apply.
          result.putParcelable("paymentRequest", this.paymentRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putSerializable("paymentRequest", this.paymentRequest as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isEdit", this.isEdit)
        result.putBoolean("isInstantPay", this.isInstantPay)
        // account goes through the same Parcelable-then-Serializable test. It is checked only
        // after paymentRequest, so if PaymentRequest fails the test, this line is never reached.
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

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ToCeremoniesFragmentAction

      if (paymentRequest != other.paymentRequest) return false
      if (isEdit != other.isEdit) return false
      if (isInstantPay != other.isInstantPay) return false
      if (account != other.account) return false
      if (removeBackStack != other.removeBackStack) return false

      return true
    }

    public override fun hashCode(): Int {
      // Boolean fields are hashed with Boolean.hashCode, which on the JVM gives 1231 for true and
      // 1237 for false, so flipping isEdit alone changes the combined hash.
      var result = paymentRequest.hashCode()
      result = 31 * result + (isEdit.hashCode())
      result = 31 * result + (isInstantPay.hashCode())
      result = 31 * result + (account.hashCode())
      result = 31 * result + (removeBackStack.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionPaymentRequestDetailsFragmentToCeremoniesFragment(paymentRequest=" +
        "${paymentRequest}, isEdit=${isEdit}, isInstantPay=${isInstantPay}, account=${account}," +
        " removeBackStack=${removeBackStack})"
  }

  class ToPaymentRequestDestinationInfoAction(
    public val sourceDeposit: String?,
    public val paymentRequest: PaymentRequest?
  ) : NavDirections {
    public override val actionId: Int =
        NavigationIds.action_paymentRequestDetailsFragment_to_paymentRequestDestinationInfoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sourceDeposit", this.sourceDeposit)
        if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          // Because the cast is to Parcelable?, a null paymentRequest is stored as a null value
          // under its key instead of failing the cast.
          result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
          result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
        } else {
          throw UnsupportedOperationException(PaymentRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ToPaymentRequestDestinationInfoAction

      if (sourceDeposit != other.sourceDeposit) return false
      if (paymentRequest != other.paymentRequest) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = sourceDeposit?.hashCode() ?: 0
      result = 31 * result + (paymentRequest?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionPaymentRequestDetailsFragmentToPaymentRequestDestinationInfoFragment(sourceDeposit=" +
        "${sourceDeposit}, paymentRequest=${paymentRequest})"
  }

  class ToHistoryAction(
    public val documentUUID: String?,
    public val depositNumber: String?,
    public val paymentRequestId: String?
  ) : NavDirections {
    public override val actionId: Int = NavigationIds.action_paymentRequestDetailsFragment_to_historyFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // All three arguments are plain strings, so this bundle has no branch that can throw; null
        // values are stored as null.
        result.putString("documentUUID", this.documentUUID)
        result.putString("depositNumber", this.depositNumber)
        result.putString("paymentRequestId", this.paymentRequestId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ToHistoryAction

      if (documentUUID != other.documentUUID) return false
      if (depositNumber != other.depositNumber) return false
      if (paymentRequestId != other.paymentRequestId) return false

      return true
    }

    public override fun hashCode(): Int {
      // With all three fields null, every step adds 0, so the hash is 0.
      var result = documentUUID?.hashCode() ?: 0
      result = 31 * result + (depositNumber?.hashCode() ?: 0)
      result = 31 * result + (paymentRequestId?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionPaymentRequestDetailsFragmentToHistoryFragment(documentUUID=${documentUUID}, " +
        "depositNumber=${depositNumber}, paymentRequestId=${paymentRequestId})"
  }

  class ToCreatePaymentRequestAction(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val isEditMode: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        NavigationIds.action_paymentRequestDetailsFragment_to_createPaymentRequestFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // paymentRequest may be null here, so a null value is stored under the key. account,
        // checked next, is non-nullable and is cast without ?.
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
        // The edit flag is stored last under "isEditMode", a different key from the "isEdit" key
        // used by the ceremonies action.
        result.putBoolean("isEditMode", this.isEditMode)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ToCreatePaymentRequestAction

      // These comparisons call equals on PaymentRequest and Account, so two actions count as the
      // same only as far as those types' own equality says so.
      if (paymentRequest != other.paymentRequest) return false
      if (account != other.account) return false
      if (isEditMode != other.isEditMode) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = paymentRequest?.hashCode() ?: 0
      result = 31 * result + (account.hashCode())
      result = 31 * result + (isEditMode.hashCode())
      return result
    }

    /**
     * Like the other actions, the text lists every field, including the full paymentRequest and
     * account values.
     */
    public override fun toString(): String =
        "ActionPaymentRequestDetailsFragmentToCreatePaymentRequestFragment(paymentRequest=" +
        "${paymentRequest}, account=${account}, isEditMode=${isEditMode})"
  }
}
