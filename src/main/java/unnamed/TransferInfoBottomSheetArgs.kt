package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.presentation.model.TransferInfoUserValidation

/** The transfer info sheet's argument: the destination the server found, under "info". */
data class TransferInfoBottomSheetArgs(val info: TransferInfoUserValidation) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("info", info) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferInfoBottomSheetArgs {
            bundle.classLoader = TransferInfoBottomSheetArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val info = bundle.getParcelable<TransferInfoUserValidation>("info")
                ?: throw IllegalArgumentException("Argument \"info\" is missing")
            return TransferInfoBottomSheetArgs(info)
        }
    }
}
