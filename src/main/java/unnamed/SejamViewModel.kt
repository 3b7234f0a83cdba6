package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.model.kept.SejamDeposit

/**
 * Arguments of the Sejam screen: the registration fee and the deposits it may be paid from, as the
 * server gave them before the screen opened.
 */
data class SejamViewModel(val deposit: SejamDeposit) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("deposit", deposit) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SejamViewModel {
            bundle.classLoader = SejamViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val deposit = bundle.getParcelable<SejamDeposit>("deposit")
                ?: throw IllegalArgumentException("Required argument \"deposit\" is missing and does not have an android:defaultValue")
            return SejamViewModel(deposit)
        }
    }
}
