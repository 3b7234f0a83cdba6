/*
 * Gathers eight actions that lead from the main screen to other destinations, each a data class
 * implementing NavDirections with a fixed actionId from NavigationIds and an arguments Bundle
 * rebuilt on every read. Callers use the companion factories, and the Navigation component then
 * reads actionId and arguments. Single object fields go through a Parcelable-or-Serializable check
 * on their declared class, while strings, ints, booleans and parcelable arrays are put directly.
 * The one global action is handed on to NavGraphDirections.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.KeyValue
import ir.dradevo.kilid.common.domain.model.Loan
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.model.ClosingAccountOnBackPressedDestination
import androidx.navigation.NavDirections
import java.io.Serializable
import unnamed.NavGraphDirections
import unnamed.NavigationIds

/**
 * The private constructor keeps this class a holder for the nested actions and the companion.
 */
abstract class MainFragmentDirections private constructor() {
  /**
   * Carries an account and a page number; nothing here bounds page.
   */
  data class ActionMainFragmentToCartableContainerFragmentOld(
    public val account: Account,
    public val page: Int
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_cartableContainerFragmentOld


    /**
     * page is put before account, but Bundle keys have no order, so swapping the puts changes
     * nothing; only a throw from the account branch stops the Bundle from being returned.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("page", this.page)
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
  }

  /**
   * Being a data class with array fields, its equals and hashCode compare headerInfo and reasons
   * by reference, so two actions built from equal but distinct arrays are not equal.
   */
  data class ActionMainFragmentToClosingAccountFragment(
    public val headerInfo: Array<KeyValue>,
    public val reasons: Array<ReasonKeyValue>,
    public val balance: String,
    public val sourceAccount: AccountPresentation,
    public val destination: ClosingAccountOnBackPressedDestination
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_closingAccountFragment


    override val arguments: Bundle get() {
      val result = Bundle()
      // These calls compile only because KeyValue and ReasonKeyValue are Parcelable, which is why
      // the arrays need no runtime type check like the single objects below.
      result.putParcelableArray("headerInfo", this.headerInfo)
      result.putParcelableArray("reasons", this.reasons)
      // balance is passed on as text with no parsing or format check.
      result.putString("balance", this.balance)
      if (Parcelable::class.java.isAssignableFrom(AccountPresentation::class.java)) {
        result.putParcelable("sourceAccount", this.sourceAccount as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountPresentation::class.java)) {
        result.putSerializable("sourceAccount", this.sourceAccount as Serializable)
      } else {
        throw UnsupportedOperationException(AccountPresentation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ClosingAccountOnBackPressedDestination::class.java)) {
        result.putParcelable("destination", this.destination as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClosingAccountOnBackPressedDestination::class.java)) {
        result.putSerializable("destination", this.destination as Serializable)
      } else {
        throw UnsupportedOperationException(ClosingAccountOnBackPressedDestination::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * paymentRequest may be null while account may not; isEditMode has no default, so every caller
   * picks it.
   */
  data class ActionMainFragmentToCreatePaymentRequestFragment(
    public val paymentRequest: PaymentRequest?,
    public val account: Account,
    public val isEditMode: Boolean
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_createPaymentRequestFragment


    override val arguments: Bundle get() {
      val result = Bundle()
      // The check looks at PaymentRequest's class, not the value, so a null paymentRequest still
      // takes the first matching branch, the nullable cast lets it through, and the Bundle gets
      // the key "paymentRequest" with a null value.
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
      // isEditMode is written last, after both object checks have passed.
      result.putBoolean("isEditMode", this.isEditMode)
      return result
    }
  }

  /**
   * number is required text, while loan is optional.
   */
  data class ActionMainFragmentToLoanInquiryFragment(
    public val number: String,
    public val loan: Loan?
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_loanInquiryFragment


    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("number", this.number)
      if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
        // As with paymentRequest, a null loan still leaves the "loan" key present with a null
        // value.
        result.putParcelable("loan", this.loan as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
        result.putSerializable("loan", this.loan as Serializable?)
      } else {
        throw UnsupportedOperationException(Loan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionMainFragmentToPayBillFragment(
    public val account: Account
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_payBillFragment


    /**
     * Returns a Bundle holding only "account", or throws if Account is neither Parcelable nor
     * Serializable.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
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
  }

  /**
   * Same shape as the cartable container action; only actionId differs.
   */
  data class ActionMainFragmentToPaymentRequestContainerFragment(
    public val account: Account,
    public val page: Int
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_paymentRequestContainerFragment


    override val arguments: Bundle get() {
      val result = Bundle()
      // For example, account A with page = 1 gives "page" -> 1 and "account" -> A.
      result.putInt("page", this.page)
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
  }

  data class ActionMainFragmentToPaymentRequestDestinationInfoFragment(
    public val sourceDeposit: String?,
    public val paymentRequest: PaymentRequest?
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_paymentRequestDestinationInfoFragment


    override val arguments: Bundle get() {
      val result = Bundle()
      // sourceDeposit may be null; with both arguments null the Bundle still holds both keys, each
      // mapped to null.
      result.putString("sourceDeposit", this.sourceDeposit)
      if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
        result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
      } else {
        throw UnsupportedOperationException(PaymentRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same fields and Bundle as the pay bill action; only actionId differs.
   */
  data class ActionMainFragmentToStatementFragment(
    public val account: Account
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_mainFragment_to_statementFragment


    override val arguments: Bundle get() {
      val result = Bundle()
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
  }

  /**
   * All factories build the nested actions directly, except actionGlobalPaymentRequest, which
   * hands its seven arguments unchanged to NavGraphDirections; called with only paymentRequest,
   * account and sourceDeposit, it sends firstFlag = true and the other three flags false.
   */
  companion object {
    // Global action shared with the navigation graph.
    public fun actionGlobalPaymentRequest(
      paymentRequest: PaymentRequest?,
      account: Account,
      sourceDeposit: String?,
      firstFlag: Boolean = true,
      secondFlag: Boolean = false,
      thirdFlag: Boolean = false,
      fourthFlag: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalPaymentRequest(paymentRequest, account, sourceDeposit,
        firstFlag, secondFlag, thirdFlag, fourthFlag)

    /**
     * Each factory returns NavDirections, so callers depend only on actionId and arguments, not on the concrete data
     * class.
     */
    public fun actionToCartableContainerFragmentOld(account: Account, page: Int): NavDirections =
        ActionMainFragmentToCartableContainerFragmentOld(account, page)

    /**
     * The argument order matches the constructor, so account comes first, then page.
     */
    public fun actionToPaymentRequestContainerFragment(account: Account, page: Int):
        NavDirections = ActionMainFragmentToPaymentRequestContainerFragment(account, page)

    /**
     * Both arguments are nullable, so this action can be built with neither value known.
     */
    public fun actionToPaymentRequestDestinationInfoFragment(sourceDeposit: String?,
        paymentRequest: PaymentRequest?): NavDirections =
        ActionMainFragmentToPaymentRequestDestinationInfoFragment(sourceDeposit, paymentRequest)

    /**
     * Only number is required; loan can be null.
     */
    public fun actionToLoanInquiryFragment(number: String, loan: Loan?): NavDirections =
        ActionMainFragmentToLoanInquiryFragment(number, loan)

    public fun actionToPayBillFragment(account: Account): NavDirections =
        ActionMainFragmentToPayBillFragment(account)

    public fun actionToStatementFragment(account: Account): NavDirections =
        ActionMainFragmentToStatementFragment(account)

    /**
     * The arrays are handed to the constructor as they are, so later changes to them show up in
     * this action's Bundle.
     */
    public fun actionToClosingAccountFragment(
      headerInfo: Array<KeyValue>,
      reasons: Array<ReasonKeyValue>,
      balance: String,
      sourceAccount: AccountPresentation,
      destination: ClosingAccountOnBackPressedDestination
    ): NavDirections = ActionMainFragmentToClosingAccountFragment(headerInfo, reasons, balance,
        sourceAccount, destination)

    /**
     * Keeps the constructor's order: paymentRequest, account, then isEditMode.
     */
    public fun actionToCreatePaymentRequestFragment(
      paymentRequest: PaymentRequest?,
      account: Account,
      isEditMode: Boolean
    ): NavDirections = ActionMainFragmentToCreatePaymentRequestFragment(paymentRequest, account,
        isEditMode)
  }
}
