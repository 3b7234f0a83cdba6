/*
 * Builds navigation requests that leave the old cartable container screen, with one NavDirections
 * data class per destination. Each class pairs a fixed action id from NavigationIds with a Bundle
 * of its arguments. Callers get instances through the one factory held in the companion object,
 * whose methods forward their parameters into the matching constructor and fill in some defaults.
 * Each arguments getter builds a new Bundle on every read. It writes strings and primitives
 * directly, and for model types it picks putParcelable or putSerializable by checking the declared
 * class.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import java.io.Serializable
import unnamed.NavigationIds
import androidx.navigation.NavDirections

/**
 * Acts only as a namespace for the action classes and the factory; it declares no members of its
 * own to implement.
 */
abstract class CartableContainerFragmentOldDirections {
    /**
     * Carries every argument for the details destination, including the two attachment flags and
     * the edit flag. The generated equals and hashCode use only these seven constructor values,
     * because actionId is declared in the class body.
     */
    data class CartableContainerFragmentOldToPaymentRequestDetailsAction(
        val paymentRequest: PaymentRequest?,
        val account: Account,
        val paymentRequestID: String?,
        val removeBackStack: Boolean,
        val hasAttachmentFromCartable: Boolean,
        val hasAttachmentFromTransferType: Boolean,
        val isEdit: Boolean
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_paymentRequestDetailsFragment


        /**
         * This is a custom getter, so each access builds and returns a separate Bundle, and
         * changing one returned Bundle does not affect the next read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test checks the declared class PaymentRequest, not the runtime value, so every
            // instance takes the same branch, even when paymentRequest is null. A null reference
            // passes through the nullable cast and is stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
                result.putParcelable("paymentRequest", this.paymentRequest as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PaymentRequest::class.java)) {
                result.putSerializable("paymentRequest", this.paymentRequest as Serializable?)
            } else {
                // Reached only when PaymentRequest implements neither interface. The exception is
                // thrown when arguments is read, not when the action is constructed.
                throw UnsupportedOperationException(PaymentRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // account is non-null, so the non-null cast is used; the same declared-class rule
            // picks the branch.
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("account", this.account as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("account", this.account as Serializable)
            } else {
                throw UnsupportedOperationException(Account::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null paymentRequestID is stored as a null string entry rather than skipped.
            result.putString("paymentRequestID", this.paymentRequestID)
            result.putBoolean("removeBackStack", this.removeBackStack)
            result.putBoolean("hasAttachmentFromCartable", this.hasAttachmentFromCartable)
            result.putBoolean("hasAttachmentFromTransferType",
                    this.hasAttachmentFromTransferType)
            result.putBoolean("isEdit", this.isEdit)
            return result
        }

        /**
         * Replaces the data class default so the text names the action
         * ActionCartableContainerFragmentOldToPaymentRequestDetailsFragment, which differs from
         * the Kotlin class name; the text lists all seven values.
         */
        override fun toString(): String =
                "ActionCartableContainerFragmentOldToPaymentRequestDetailsFragment(paymentRequest=$paymentRequest" +
                        ", account=$account, paymentRequestID=$paymentRequestID, removeBackStack=$removeBackStack" +
                        ", hasAttachmentFromCartable=$hasAttachmentFromCartable" +
                        ", hasAttachmentFromTransferType=$hasAttachmentFromTransferType, isEdit=$isEdit)"
    }

    /**
     * A reduced details action that carries only the request, account, ID and back-stack flag. It
     * writes the same four keys as the first four entries of the full details action.
     */
    data class CartableContainerFragmentOldToPaymentRequestDetailsOldAction(
        val paymentRequest: PaymentRequest?,
        val account: Account,
        val paymentRequestID: String?,
        val removeBackStack: Boolean
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_paymentRequestDetailsFragmentOld


        /**
         * Uses the same Parcelable-then-Serializable selection as the full details action. For
         * identical inputs the two bundles hold equal values under these four keys, and only
         * actionId and the missing flags differ.
         */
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

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToPaymentRequestDetailsFragmentOld(paymentRequest=$paymentRequest" +
                        ", account=$account, paymentRequestID=$paymentRequestID, removeBackStack=$removeBackStack)"
    }

    /**
     * Carries the receipt inputs. The three nullable strings are written even when null, while
     * transferTypeCode is required.
     */
    data class CartableContainerFragmentOldToReceiptAction(
        val depositNumber: String?,
        val requestId: String?,
        val transferTypeCode: TransferTypeCode,
        val from: String?
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_receiptFragment


        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("depositNumber", this.depositNumber)
            result.putString("requestId", this.requestId)
            // If TransferTypeCode is an enum that does not also implement Parcelable, it takes the
            // Serializable branch, because every Kotlin and Java enum is Serializable.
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

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToReceiptFragment(depositNumber=$depositNumber" +
                        ", requestId=$requestId, transferTypeCode=$transferTypeCode, from=$from)"
    }

    /**
     * Carries only the required account and produces a bundle with one entry.
     */
    data class CartableContainerFragmentOldToStatementAction(
        val account: Account
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_statementFragment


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

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToStatementFragment(account=$account)"
    }

    /**
     * Has the same structure as the statement action, but instances of the two classes are never
     * equal to each other, because data class equals also compares the class.
     */
    data class CartableContainerFragmentOldToDepositRulesAction(
        val account: Account
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_depositRulesFragment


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

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToDepositRulesFragment(account=$account)"
    }

    /**
     * Unlike the other action classes, its name lacks the CartableContainerFragmentOld prefix, but
     * its actionId still names the cartable container as the source. It writes sourceDeposit
     * before paymentRequest, and either may be null.
     */
    data class PaymentRequestDestinationInfoAction(
        val sourceDeposit: String?,
        val paymentRequest: PaymentRequest?
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_paymentRequestDestinationInfoFragment


        override val arguments: Bundle get() {
            val result = Bundle()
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

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToPaymentRequestDestinationInfoFragment(sourceDeposit=$sourceDeposit" +
                        ", paymentRequest=$paymentRequest)"
    }

    /**
     * The flag is stored under the key isEditMode, which differs from the isEdit key used by the
     * details action.
     */
    data class CartableContainerFragmentOldToCreatePaymentRequestAction(
        val paymentRequest: PaymentRequest?,
        val account: Account,
        val isEditMode: Boolean
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_CreatePaymentRequestFragment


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
            result.putBoolean("isEditMode", this.isEditMode)
            return result
        }

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToCreatePaymentRequestFragment(paymentRequest=$paymentRequest" +
                        ", account=$account, isEditMode=$isEditMode)"
    }

    data class CartableContainerFragmentOldToAccountSelectionAction(
        val id: String,
        val title: Int,
        val account: Account?
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableContainerFragmentOld_to_accountSelectionFragment


        override val arguments: Bundle get() {
            val result = Bundle()
            // id is non-null here, unlike most string arguments in this file, and title is written
            // as an Int.
            result.putString("id", this.id)
            result.putInt("title", this.title)
            // account is nullable here and this chain has no else branch. If Account implemented
            // neither interface, the account entry would be left out of the Bundle rather than
            // causing a throw. Every other model-type check in this file throws in that case.
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("account", this.account as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("account", this.account as Serializable?)
            }
            return result
        }

        override fun toString(): String =
                "ActionCartableContainerFragmentOldToAccountSelectionFragment(id=$id, title=$title, account=$account)"
    }

    /**
     * Each method forwards its parameters to the matching constructor and returns the result typed
     * as NavDirections, so callers see only actionId and arguments.
     */
    class CartableContainerFragmentOldActionFactory {
        /**
         * The defaults let callers omit the trailing flags. Called with only the first three
         * arguments, the action gets removeBackStack true and the other three flags false.
         */
        fun toPaymentRequestDetails(
            paymentRequest: PaymentRequest?,
            account: Account,
            paymentRequestID: String?,
            removeBackStack: Boolean = true,
            hasAttachmentFromCartable: Boolean = false,
            hasAttachmentFromTransferType: Boolean = false,
            isEdit: Boolean = false
        ): NavDirections = CartableContainerFragmentOldToPaymentRequestDetailsAction(paymentRequest, account,
                paymentRequestID, removeBackStack, hasAttachmentFromCartable,
                hasAttachmentFromTransferType, isEdit)

        fun toPaymentRequestDetailsOld(
            paymentRequest: PaymentRequest?,
            account: Account,
            paymentRequestID: String?,
            removeBackStack: Boolean
        ): NavDirections = CartableContainerFragmentOldToPaymentRequestDetailsOldAction(paymentRequest,
                account, paymentRequestID, removeBackStack)

        /**
         * When from is omitted, the default is stored under that key instead of null; passing null
         * explicitly stores null.
         */
        fun toReceipt(
            depositNumber: String?,
            requestId: String?,
            transferTypeCode: TransferTypeCode,
            from: String? = ""
        ): NavDirections = CartableContainerFragmentOldToReceiptAction(depositNumber, requestId,
                transferTypeCode, from)

        fun toStatement(account: Account): NavDirections =
                CartableContainerFragmentOldToStatementAction(account)

        fun toDepositRules(account: Account): NavDirections =
                CartableContainerFragmentOldToDepositRulesAction(account)

        /**
         * Forwards to the action class that lacks the common prefix, keeping the constructor's
         * order with sourceDeposit first.
         */
        fun toPaymentRequestDestinationInfo(sourceDeposit: String?, paymentRequest: PaymentRequest?):
                NavDirections = PaymentRequestDestinationInfoAction(sourceDeposit,
                paymentRequest)

        fun toCreatePaymentRequest(
            paymentRequest: PaymentRequest?,
            account: Account,
            isEditMode: Boolean
        ): NavDirections = CartableContainerFragmentOldToCreatePaymentRequestAction(paymentRequest,
                account, isEditMode)

        fun toAccountSelection(
            id: String,
            title: Int,
            account: Account?
        ): NavDirections = CartableContainerFragmentOldToAccountSelectionAction(id, title, account)
    }

    /**
     * The companion creates one factory instance that every caller reuses; the factory class
     * declares no fields, so sharing it needs no call order.
     */
    companion object {
        val factory = CartableContainerFragmentOldActionFactory()
    }
}
