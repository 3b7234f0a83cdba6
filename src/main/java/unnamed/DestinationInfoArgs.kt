package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * The destination info screen's arguments: the source deposit and the request being edited (null
 * for a new request), under the keys the actions that open the screen use.
 */
data class DestinationInfoArgs(val sourceAccount: String?, val paymentRequest: PaymentRequest?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("sourceDeposit", sourceAccount)
        putSerializable("paymentRequest", paymentRequest)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DestinationInfoArgs {
            bundle.classLoader = DestinationInfoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return DestinationInfoArgs(bundle.getString("sourceDeposit"), bundle.getSerializable("paymentRequest") as PaymentRequest?)
        }
    }
}
