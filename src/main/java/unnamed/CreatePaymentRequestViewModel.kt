package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * The create-payment-request screen's arguments: the request to fill (null for a new one), its
 * source account, and whether an existing request is being edited; under the keys the actions that
 * open the screen use.
 */
data class CreatePaymentRequestViewModel(
    val paymentRequest: PaymentRequest?,
    val account: Account,
    val isEdit: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePaymentRequestViewModel {
            bundle.classLoader = CreatePaymentRequestViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            return CreatePaymentRequestViewModel(
                bundle.getSerializable("paymentRequest") as PaymentRequest?,
                requireNotNull(bundle.getSerializable("account") as Account?) { "Argument \"account\" is missing" },
                bundle.getBoolean("isEditMode")
            )
        }
    }
}
