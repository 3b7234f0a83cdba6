package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.ComponentCallbacks
import android.view.View
import ir.dradevo.kilid.databinding.FragmentPaymentRequestDetailsOldBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.PaymentRequestService

class PaymentRequestDetailsFragmentOld {

    /**
     * Binds the older details layout to a view that is already inflated.
     */
    object PaymentRequestDetailsOldBindingFunction:((View) -> FragmentPaymentRequestDetailsOldBinding) {
        override fun invoke(p0: View): FragmentPaymentRequestDetailsOldBinding {
            return FragmentPaymentRequestDetailsOldBinding.bind(p0)
        }
    }
    /**
     * Each invoke does a fresh Koin lookup in the callbacks' scope. Any caching is left to the
     * lazy delegate that calls it.
     */
    data class OldDetailsViewModelInitializer(
        val componentCallbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestService) {
        override fun invoke(): PaymentRequestService {
            return componentCallbacks.getKoinScope().get(PaymentRequestService::class, qualifier, parametersProducer)
        }
    }
}
