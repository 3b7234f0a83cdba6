/*
 * Builds the navigation action for the card transfer screen. The companion factory wraps the four
 * values in ActionAToB. Its actionId names the destination, and its arguments getter packs the
 * values into a new Bundle under fixed keys each time it is read.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import ir.dradevo.kilid.common.domain.model.TransferTypeCode

import java.io.Serializable

import unnamed.NavigationIds

abstract class CardTransferDirections {
  data class ActionAToB(
    public val depositNumber: String?,
    public val requestId: String?,
    public val transferTypeCode: TransferTypeCode,
    public val from: String?
  ) : NavDirections {
    public override val actionId: Int = NavigationIds.action_a_to_b

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("depositNumber", this.depositNumber)
        result.putString("requestId", this.requestId)
        // The check runs on TransferTypeCode's class at runtime. A Parcelable type is stored with
        // putParcelable. Otherwise a Serializable type, which includes any enum, is stored with
        // putSerializable. A type that is neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
          result.putParcelable("transferTypeCode", this.transferTypeCode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransferTypeCode::class.java)) {
          result.putSerializable("transferTypeCode", this.transferTypeCode as Serializable)
        } else {
          throw UnsupportedOperationException("${TransferTypeCode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("from", this.from)
        return result
      }
  }

  public companion object {
    public fun actionAToB(
      depositNumber: String?,
      requestId: String?,
      transferTypeCode: TransferTypeCode,
      from: String?
    ): NavDirections = ActionAToB(depositNumber, requestId, transferTypeCode, from)
  }
}
