/*
 * Builds the navigation action from the statement screen to the more-details bottom sheet,
 * carrying a Transaction and a currency string. The companion function wraps both in a private
 * NavDirections data class. That class's arguments getter packs them into a new Bundle on each
 * read.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.Transaction
import java.io.Serializable

class StatementFragmentDirections private constructor() {
  private data class ActionStatementFragmentToMoreDetailsBottomSheet(
    public val transaction: Transaction,
    public val currency: String,
  ) : NavDirections {
    /**
     * The action id is stored once when the object is built, while arguments is recomputed on
     * every access.
     */
    override val actionId: Int = R.id.action_statementFragment_to_moreDetailsBottomSheet

    override val arguments: Bundle get() {
      val result = Bundle()
      // The storage method is chosen by Transaction's class. If it implements neither Parcelable
      // nor Serializable, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
        result.putParcelable("transaction", this.transaction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
        result.putSerializable("transaction", this.transaction as Serializable)
      } else {
        throw UnsupportedOperationException(Transaction::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The currency is stored as given, under the "currency" key.
      result.putString("currency", this.currency)
      return result
    }
  }

  public companion object {
    public fun actionStatementFragmentToMoreDetailsBottomSheet(transaction: Transaction,
        currency: String): NavDirections = ActionStatementFragmentToMoreDetailsBottomSheet(transaction,
        currency)
  }
}
