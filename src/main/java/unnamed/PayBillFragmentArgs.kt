/*
 * Carries an Account through a navigation Bundle. toBundle stores it as a Serializable under
 * "account", and fromBundle reads it back.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account

/**
 * The account the bills are paid from, as MainFragmentDirections puts it under "account".
 */
data class PayBillFragmentArgs(val account: Account) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("account", account) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayBillFragmentArgs {
            // The class loader is set first so that the Serializable Account class can be resolved
            // when the bundle is unparcelled.
            bundle.classLoader = PayBillFragmentArgs::class.java.classLoader
            // A missing or null account throws IllegalArgumentException rather than producing args
            // with no account.
            @Suppress("DEPRECATION")
            val account = bundle.getSerializable("account") as Account?
                ?: throw IllegalArgumentException("Argument \"account\" is missing and does not have an android:defaultValue")
            return PayBillFragmentArgs(account)
        }
    }
}
