package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account

/** The arguments of a screen opened for one account: the account, under "account". */
data class AccountArgs(val account: Account) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountArgs =
            AccountArgs(bundle.getSerializable("account") as Account)
    }
}
