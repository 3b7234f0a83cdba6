/*
 * Describes a single navigation from the inquiry result screen to the transfer screen, carrying a
 * PichakRegisterArgs and a PichakAction. The nested class packs both values into a Bundle when
 * arguments is read, choosing Parcelable or Serializable storage by checking the declared types at
 * runtime. The companion function is the entry point and returns the action typed as
 * NavDirections.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.PichakAction
import ir.dradevo.kilid.pichak.registercheque.register.PichakRegisterArgs
import java.io.Serializable
import unnamed.NavigationIds

abstract class PichakInquiryResultFragmentDirections private constructor() {
  class ActionPichakTransferInquiryResultFragmentToPichakTransferFragment(
    public val `data`: PichakRegisterArgs,
    public val pichakAction: PichakAction,
  ) : NavDirections {
    override val actionId: Int =
        NavigationIds.action_pichakTransferInquiryResultFragment_to_pichakTransferFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the declared class, not the instance. If PichakRegisterArgs is neither
        // Parcelable nor Serializable, the exception fires each time arguments is read, not when
        // the object is built.
        if (Parcelable::class.java.isAssignableFrom(PichakRegisterArgs::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PichakRegisterArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(PichakRegisterArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // If PichakAction is an enum, it takes the Serializable branch, because every Kotlin enum
        // implements java.io.Serializable.
        if (Parcelable::class.java.isAssignableFrom(PichakAction::class.java)) {
          result.putParcelable("pichakAction", this.pichakAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PichakAction::class.java)) {
          result.putSerializable("pichakAction", this.pichakAction as Serializable)
        } else {
          throw UnsupportedOperationException(PichakAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two directions are equal only when both data and pichakAction are equal, which matches the
     * fields used in hashCode.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPichakTransferInquiryResultFragmentToPichakTransferFragment) return false
      if (data != other.data) return false
      if (pichakAction != other.pichakAction) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = data.hashCode()
      // The hash combines both fields with the usual multiplier 31, so hash values stay consistent
      // with equals.
      result = 31 * result + pichakAction.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionPichakTransferInquiryResultFragmentToPichakTransferFragment(data=$data, pichakAction=$pichakAction)"
  }

  public companion object {
    public fun actionPichakTransferInquiryResultFragmentToPichakTransferFragment(data: PichakRegisterArgs,
        pichakAction: PichakAction): NavDirections =
        ActionPichakTransferInquiryResultFragmentToPichakTransferFragment(data, pichakAction)
  }
}
