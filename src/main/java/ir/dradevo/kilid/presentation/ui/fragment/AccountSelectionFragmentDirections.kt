/*
 * Packs an account, a title number and the deposited cheques into one NavDirections value for the
 * Navigation library. The companion factory builds the data class, and the Navigation component
 * reads its actionId and its arguments Bundle when the action is taken.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.model.kept.DepositedCheques
import java.io.Serializable
import unnamed.NavigationIds
import androidx.navigation.NavDirections

/**
 * The private constructor means this abstract class cannot be created or subclassed elsewhere, so
 * it only holds the nested action and its factory.
 */
abstract class AccountSelectionFragmentDirections private constructor() {
  data class ActionAccountSelectionFragmentToDepositedChequesFragment(
    public val account: Account,
    public val title: Int,
    public val depositedCheques: DepositedCheques
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_accountSelectionFragment_to_depositedChequesFragment

    /**
     * A custom getter, so every read builds a fresh Bundle from the current fields under the fixed
     * keys "account", "title" and "depositedCheques"; renaming a property does not change its key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check uses the declared class, so the branch is fixed per type. Parcelable wins when a
      // type implements both. If neither applies, reading arguments throws, not building the
      // action.
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        result.putParcelable("account", this.account as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("account", this.account as Serializable)
      } else {
        throw UnsupportedOperationException(Account::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // title is stored as a plain int with no range check; for example title = 5 becomes "title"
      // -> 5.
      result.putInt("title", this.title)
      if (Parcelable::class.java.isAssignableFrom(DepositedCheques::class.java)) {
        result.putParcelable("depositedCheques", this.depositedCheques as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DepositedCheques::class.java)) {
        result.putSerializable("depositedCheques", this.depositedCheques as Serializable)
      } else {
        throw UnsupportedOperationException(DepositedCheques::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * The factory name drops the AccountSelectionFragment prefix that the class name carries.
     */
    public fun actionToDepositedChequesFragment(
      account: Account,
      title: Int,
      depositedCheques: DepositedCheques
    ): NavDirections =
        ActionAccountSelectionFragmentToDepositedChequesFragment(account, title,
        depositedCheques)
  }
}
