package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account

/**
 * The account selection screen's arguments: which cheque list it leads to (id), its title, and
 * optionally the one account it is for.
 */
data class AccountSelectionFragmentArgs(
    val id: String,
    val title: Int,
    val account: Account? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("id", id)
        putInt("title", title)
        putSerializable("account", account)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountSelectionFragmentArgs {
            bundle.classLoader = AccountSelectionFragmentArgs::class.java.classLoader
            val id = bundle.getString("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing")
            @Suppress("DEPRECATION")
            val account = bundle.getSerializable("account") as Account?
            return AccountSelectionFragmentArgs(id, bundle.getInt("title"), account)
        }
    }
}
