package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetHolders

/**
 * The cheque the revoke screen shows and revokes: holderNumber is its Sayad id, then its serial,
 * amount, the holders the inquiry listed, the title over them and the date of the last action.
 */
data class ChequeRevokeFragmentArgs(
    val holderNumber: String,
    val chequeSerial: String,
    val chequeAmount: String,
    val holders: Array<ChakadChequeSheetHolders>?,
    val holderTitle: String,
    val lastActionDate: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("holderNumber", holderNumber)
        putString("chequeSerial", chequeSerial)
        putString("chequeAmount", chequeAmount)
        putParcelableArray("holders", holders)
        putString("holderTitle", holderTitle)
        putString("lastActionDate", lastActionDate)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChequeRevokeFragmentArgs {
            bundle.classLoader = ChequeRevokeFragmentArgs::class.java.classLoader
            return ChequeRevokeFragmentArgs(
                bundle.getString("holderNumber").orEmpty(),
                bundle.getString("chequeSerial").orEmpty(),
                bundle.getString("chequeAmount").orEmpty(),
                bundle.getParcelableArray("holders")?.map { it as ChakadChequeSheetHolders }?.toTypedArray(),
                bundle.getString("holderTitle").orEmpty(),
                bundle.getString("lastActionDate").orEmpty(),
            )
        }
    }
}
