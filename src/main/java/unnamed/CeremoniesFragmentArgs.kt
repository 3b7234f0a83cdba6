package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * The ceremonies screen's arguments, read under the keys the actions that open it put
 * (PaymentRequestFragmentDirections, PaymentRequestDetailsFragmentOldDirections): "isEdit" lets the
 * user change and save the signers (isReadOnly here), "removeBackStack" is handed on to the details
 * screen (isAllowed), "isInstantPay" marks a request whose signers were already chosen
 * (isFromDraft).
 */
data class CeremoniesFragmentArgs(
    val paymentRequest: PaymentRequest,
    val account: Account,
    val isReadOnly: Boolean,
    val isAllowed: Boolean,
    val isFromDraft: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CeremoniesFragmentArgs {
            bundle.classLoader = CeremoniesFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return CeremoniesFragmentArgs(
                requireNotNull(bundle.getSerializable("paymentRequest") as PaymentRequest?) { "Argument \"paymentRequest\" is missing" },
                requireNotNull(bundle.getSerializable("account") as Account?) { "Argument \"account\" is missing" },
                bundle.getBoolean("isEdit"),
                bundle.getBoolean("removeBackStack"),
                bundle.getBoolean("isInstantPay")
            )
        }
    }
}
