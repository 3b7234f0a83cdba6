/*
 * Wraps PichakRegisterArgs as the register screen's navigation argument, writing it to a Bundle as
 * a Parcelable under one key and reading it back under the same key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.pichak.registercheque.register.PichakRegisterArgs

/**
 * The arguments of the cheque register screen: the inquired sheet, under "data".
 */
data class PichakRegisterNavArgs(val args: PichakRegisterArgs) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", args) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PichakRegisterNavArgs {
            bundle.classLoader = PichakRegisterNavArgs::class.java.classLoader
            // The data argument is required: a Bundle without it throws instead of building args.
            val args = bundle.getParcelable<PichakRegisterArgs>("data")
                ?: throw IllegalArgumentException("Argument \"data\" is missing and does not have an android:nullable=\"true\" attribute.")
            return PichakRegisterNavArgs(args)
        }
    }
}
