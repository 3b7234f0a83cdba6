/*
 * Builds the navigation action from the account selection screen to the closing screen. The
 * companion factory wraps the five arguments in a private NavDirections data class. Each read of
 * its arguments property packs them into a new Bundle under fixed keys, which the destination must
 * read back by the same names.
 */
package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import android.os.Bundle
import android.os.Parcelable
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.KeyValue
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.model.ClosingAccountOnBackPressedDestination
import java.io.Serializable
import androidx.navigation.NavDirections

class ClosingAccountSelectionFragmentDirections private constructor() {
  companion object {
    fun actionClosingAccountSelectionFragmentToClosingAccountFragment(
      headerInfo: Array<KeyValue>,
      reasons: Array<ReasonKeyValue>,
      balance: String,
      sourceAccount: AccountPresentation,
      destination: ClosingAccountOnBackPressedDestination
    ): NavDirections = ActionClosingAccountSelectionFragmentToClosingAccountFragment(headerInfo,
        reasons, balance, sourceAccount, destination)
  }

  /**
   * Data class equality compares the two arrays by reference, not by content.
   */
  private data class
      ActionClosingAccountSelectionFragmentToClosingAccountFragment(
    val headerInfo: Array<KeyValue>,
    val reasons: Array<ReasonKeyValue>,
    val balance: String,
    val sourceAccount: AccountPresentation,
    val destination: ClosingAccountOnBackPressedDestination) : NavDirections {
    override val actionId: Int =
        R.id.action_closingAccountSelectionFragment_to_closingAccountFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The arrays are stored by casting them to Array<Parcelable>, so their runtime element
        // type has to permit that cast.
        result.putParcelableArray("headerInfo", this.headerInfo as Array<Parcelable>)
        result.putParcelableArray("reasons", this.reasons as Array<Parcelable>)
        result.putString("balance", this.balance)
        // Whether the value is Parcelable or Serializable is checked by class at runtime. If it is
        // neither, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(AccountPresentation::class.java)) {
          result.putParcelable("sourceAccount", this.sourceAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountPresentation::class.java)) {
          result.putSerializable("sourceAccount", this.sourceAccount as Serializable)
        } else {
          throw UnsupportedOperationException(AccountPresentation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The destination argument follows the same Parcelable, then Serializable, then throw
        // order.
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
}
