/*
 * Moves the confirmation screen's arguments through a Bundle under fixed keys. toBundle writes
 * both values and fromBundle reads them back, so the key strings in the two methods must match.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.DepositCheque

/**
 * The chequebook request confirmation's arguments: the chosen sheet count and account.
 */
data class ChequeRequestConfirmFragmentArgs(val sheetCount: String, val depositCheque: DepositCheque?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("sheetCount", sheetCount)
        putParcelable("depositCheque", depositCheque)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChequeRequestConfirmFragmentArgs {
            // The class loader is set first so the parcelable DepositCheque can be rebuilt with
            // the app's classes.
            bundle.classLoader = ChequeRequestConfirmFragmentArgs::class.java.classLoader
            // sheetCount is required, so a bundle without it throws. depositCheque may be absent
            // and then comes back null.
            val sheetCount = bundle.getString("sheetCount")
                ?: throw IllegalArgumentException("Required argument \"sheetCount\" is missing and does not have an android:defaultValue")
            @Suppress("DEPRECATION")
            return ChequeRequestConfirmFragmentArgs(sheetCount, bundle.getParcelable("depositCheque"))
        }
    }
}
