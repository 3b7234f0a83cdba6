/*
 * Carries the chosen PichakAction between screens as a serializable Bundle entry; toBundle and
 * fromBundle use the same key, so what one writes the other reads back.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.PichakAction

/**
 * The arguments of the Pichak actions inquiry: which action (transfer, confirm, return) it serves,
 * under "action".
 */
data class PichakActionArgs(val action: PichakAction) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("action", action) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PichakActionArgs {
            bundle.classLoader = PichakActionArgs::class.java.classLoader
            // A missing or null entry fails here with an exception rather than building args with
            // no action.
            val action = bundle.getSerializable("action") as PichakAction?
                ?: throw IllegalArgumentException("Argument \"action\" is missing and does not have an android:nullable=\"true\" attribute.")
            return PichakActionArgs(action)
        }
    }
}
