package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The cheque the receiver answers: its Sayad id, amount, and the text shown under them (the
 * inquiry hands on the due date).
 */
data class ConfirmChequeFragmentArgs(
    val sayyadId: String,
    val amount: String,
    val subject: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("sayyadId", sayyadId)
        putString("amount", amount)
        putString("subject", subject)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmChequeFragmentArgs {
            bundle.classLoader = ConfirmChequeFragmentArgs::class.java.classLoader
            return ConfirmChequeFragmentArgs(
                bundle.getString("sayyadId").orEmpty(),
                bundle.getString("amount").orEmpty(),
                bundle.getString("subject").orEmpty(),
            )
        }
    }
}
