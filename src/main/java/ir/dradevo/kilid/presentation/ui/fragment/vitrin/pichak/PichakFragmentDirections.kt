/*
 * Builds the navigation directions that leave the pichak screen. One direction carries a
 * PichakAction, which is packed into a Bundle under the key "action" only when `arguments` is
 * read. The other two carry just an action id. Callers use the companion factory functions,
 * because the private constructor stops the class from being instantiated.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.PichakAction
import java.io.Serializable
import unnamed.ViewIds

abstract class PichakFragmentDirections private constructor() {
  private data class ActionPichakFragmentToPichakActionsInquiryFragment(
    public final val action: PichakAction,
  ) : NavDirections {
    public override val actionId: Int =
        ViewIds.action_pichakFragment_to_pichakActionsInquiryFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The interface is checked at runtime with Parcelable first, so a PichakAction that
        // implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PichakAction::class.java)) {
          result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PichakAction::class.java)) {
          result.putSerializable("action", this.action as Serializable)
        } else {
          // Because this runs inside the `arguments` getter, it fails when navigation reads the
          // arguments, not when toActionsInquiry builds the direction.
          throw UnsupportedOperationException(PichakAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toActionsInquiry(action: PichakAction): NavDirections =
        ActionPichakFragmentToPichakActionsInquiryFragment(action)

    /**
     * Navigates with an action id only, so the target screen gets no arguments from here.
     */
    public fun toInquiry(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_pichakFragment_to_pichakInquiryFragment)

    public fun toRegisterInquiry(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_pichakFragment_to_pichakRegisterInquiryFragment)
  }
}
