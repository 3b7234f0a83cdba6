package ir.dradevo.kilid.presentation.ui.bottomsheet

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.model.kept.DepositedCheques
import unnamed.NavigationIds

/** The ways out of the cartable's menu sheet, each for the sheet's account. */
object CartableMenuBottomSheetDirections {

    private data class AccountAction(override val actionId: Int, val account: Account) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("account", account) }
    }

    private data class AccountSelectionAction(val id: String, val title: Int, val account: Account) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableBottomSheet_to_accountSelectionFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("id", id)
                putInt("title", title)
                putSerializable("account", account)
            }
    }

    /** The account's statement. */
    fun toTransfer(account: Account): NavDirections =
        AccountAction(NavigationIds.action_cartableBottomSheet_to_statementFragment, account)

    /** Picks the account's cheques of one kind (id), under the title. */
    fun toChequeTransferred(id: String, title: Int, account: Account): NavDirections =
        AccountSelectionAction(id, title, account)

    private data class DepositedChequesAction(val account: Account, val title: Int, val cheques: DepositedCheques) : NavDirections {
        override val actionId: Int = NavigationIds.action_cartableBottomSheet_to_depositedChequesFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putSerializable("account", account)
                putInt("title", title)
                putParcelable("depositedCheques", cheques)
            }
    }

    /** The cheques deposited to the account (as the account selection hands them on), under the title. */
    fun toChequeDeposit(account: Account, title: Int, depositedCheques: DepositedCheques): NavDirections =
        DepositedChequesAction(account, title, depositedCheques)
}
