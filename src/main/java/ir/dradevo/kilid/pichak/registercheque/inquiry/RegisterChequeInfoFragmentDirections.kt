/*
 * Navigation directions from the inquiry screen to the register screen. actionToPichakRegister
 * wraps a PichakRegisterArgs in a NavDirections object, whose action id and argument bundle the
 * navigation controller uses to move to the next screen.
 */
package ir.dradevo.kilid.pichak.registercheque.inquiry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.dradevo.kilid.pichak.registercheque.register.PichakRegisterArgs
import java.io.Serializable
import unnamed.NavigationIds

/**
 * The private constructor blocks instances, so the companion factory is the only entry point.
 */
abstract class RegisterChequeInfoFragmentDirections private constructor() {
    private data class ActionPichakRegisterInquiryFragmentToPichakRegisterFragment(
        public val data: PichakRegisterArgs
    ) : NavDirections {
        public override val actionId: Int =
            NavigationIds.action_pichakRegisterInquiryFragment_to_pichakRegisterFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // This check runs on every read of arguments. The value is stored under "data" as
                // a Parcelable, or else as a Serializable. If the type is neither, an
                // UnsupportedOperationException is thrown, and navigation fails when the bundle is
                // built.
                if (Parcelable::class.java.isAssignableFrom(PichakRegisterArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PichakRegisterArgs::class.java)) {
                    result.putSerializable("data", this.data as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(PichakRegisterArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun actionToPichakRegister(data: PichakRegisterArgs):
                NavDirections = ActionPichakRegisterInquiryFragmentToPichakRegisterFragment(data)
    }
}
