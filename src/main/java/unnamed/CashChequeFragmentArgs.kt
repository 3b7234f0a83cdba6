package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType

/**
 * The cheque the cash screen works on, as the inquiry hands it on: its Sayad id (chequeSerial),
 * its amount (chequeNumber), its due date (chequeAmount) and whether it is a cash, undo-cash or
 * bounce request.
 */
data class CashChequeFragmentArgs(
    val chequeSerial: String,
    val chequeNumber: String,
    val chequeAmount: String,
    val cashType: ChakadCashType,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("chequeSerial", chequeSerial)
        putString("chequeNumber", chequeNumber)
        putString("chequeAmount", chequeAmount)
        putSerializable("cashType", cashType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashChequeFragmentArgs {
            bundle.classLoader = CashChequeFragmentArgs::class.java.classLoader
            return CashChequeFragmentArgs(
                bundle.getString("chequeSerial").orEmpty(),
                bundle.getString("chequeNumber").orEmpty(),
                bundle.getString("chequeAmount").orEmpty(),
                bundle.getSerializable("cashType") as? ChakadCashType ?: ChakadCashType.Cash,
            )
        }
    }
}
