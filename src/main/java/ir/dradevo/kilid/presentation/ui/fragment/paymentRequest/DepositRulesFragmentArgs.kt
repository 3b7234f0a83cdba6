package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account

/** The arguments of DepositRulesFragment: the account whose rules are shown. */
data class DepositRulesFragmentArgs(val account: Account?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DepositRulesFragmentArgs =
            DepositRulesFragmentArgs(bundle.getSerializable("account") as Account?)
    }
}
