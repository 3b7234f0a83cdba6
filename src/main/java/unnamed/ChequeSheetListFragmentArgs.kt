/*
 * Passes the chosen chequebook to the sheet list screen under the key "item". toBundle and
 * fromBundle must use the same key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse.RequestedChequebooksItem

/**
 * The sheet list's argument: the chequebook whose sheets are shown.
 */
data class ChequeSheetListFragmentArgs(val item: RequestedChequebooksItem?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("item", item) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChequeSheetListFragmentArgs {
            // The class loader is set before reading so the parcelable item can be rebuilt. A
            // missing item comes back as null, not an error.
            bundle.classLoader = ChequeSheetListFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ChequeSheetListFragmentArgs(bundle.getParcelable("item"))
        }
    }
}
