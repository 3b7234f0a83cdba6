/*
 * Carries the register info screen's one required argument through a navigation Bundle. toBundle
 * writes the parcelable model under "info" and fromBundle reads it back, so both sides must use
 * the same key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.pichak.registercheque.model.RegisterChequeInfoModel

/**
 * The arguments of the register info sheet: the inquired sheet's info, under "info".
 */
data class RegisterChequeInfoArgs(val info: RegisterChequeInfoModel) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("info", info) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): RegisterChequeInfoArgs {
            // Set before reading so the Bundle can find the model's class when it unparcels it.
            bundle.classLoader = RegisterChequeInfoArgs::class.java.classLoader
            // A missing or null entry throws, because the argument is required.
            val info = bundle.getParcelable<RegisterChequeInfoModel>("info")
                ?: throw IllegalArgumentException("Argument \"info\" is missing and does not have an android:nullable=\"true\" attribute.")
            return RegisterChequeInfoArgs(info)
        }
    }
}
