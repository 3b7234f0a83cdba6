/*
 * Builds the global payment request action. The public factory wraps its seven values in a private
 * NavDirections whose argument bundle is built when read.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * The graph's global actions.
 */
class NavGraphDirections private constructor() {

    /**
     * Opens a payment request's details from anywhere: the request (null for a new one), its
     * account, the source deposit and the four flags the details screen reads.
     */
    private data class ActionGlobalPaymentRequest(
        val paymentRequest: PaymentRequest?,
        val account: Account,
        val sourceDeposit: String?,
        val firstFlag: Boolean,
        val secondFlag: Boolean,
        val thirdFlag: Boolean,
        val fourthFlag: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_paymentRequest

        /**
         * A new Bundle is built on every read, so editing one returned bundle does not change the
         * action.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // A null paymentRequest or sourceDeposit is stored as a null value under its key,
                // not left out.
                putSerializable("paymentRequest", paymentRequest)
                putSerializable("account", account)
                putString("sourceDeposit", sourceDeposit)
                // All four flags are always written, so the destination never falls back to a
                // default for them.
                putBoolean("firstFlag", firstFlag)
                putBoolean("secondFlag", secondFlag)
                putBoolean("thirdFlag", thirdFlag)
                putBoolean("fourthFlag", fourthFlag)
            }
    }

    companion object {
        /**
         * The returned action is a data class, so two actions built from equal values are equal.
         */
        fun actionGlobalPaymentRequest(
            paymentRequest: PaymentRequest?,
            account: Account,
            sourceDeposit: String?,
            firstFlag: Boolean,
            secondFlag: Boolean,
            thirdFlag: Boolean,
            fourthFlag: Boolean
        ): NavDirections = ActionGlobalPaymentRequest(
            paymentRequest, account, sourceDeposit, firstFlag, secondFlag, thirdFlag, fourthFlag
        )
    }
}
