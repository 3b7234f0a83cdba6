/*
 * Carries the statement screen's account in and out of a Bundle under the key "account". toBundle
 * stores it as Serializable, and fromBundle reads it back, throwing when the key is absent or
 * holds null.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account
import java.io.Serializable

/**
 * The statement screen's argument: the account whose transactions are listed.
 */
data class StatementFragmentArgs(val account: Account) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("account", account as Serializable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatementFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild the app's own
            // Account class.
            bundle.classLoader = StatementFragmentArgs::class.java.classLoader
            require(bundle.containsKey("account")) { "Required argument \"account\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val account = (bundle.getSerializable("account") ?: (bundle.getParcelable<Parcelable>("account"))) as Account?
                ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
            return StatementFragmentArgs(account)
        }
    }
}
