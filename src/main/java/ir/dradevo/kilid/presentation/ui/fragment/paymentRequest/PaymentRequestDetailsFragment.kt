package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.databinding.FragmentPaymentRequestDetailsBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel
import unnamed.DocumentViewModel
import unnamed.PaymentRequestService
import unnamed.PaymentRequestViewModel
import unnamed.ServiceRepository

/**
 * Holds the function objects used for lazy view-model delegates, flow collectors and view binding.
 */
class PaymentRequestDetailsFragment {

    /**
     * Returns the same fragment every time. It serves as the ViewModelStoreOwner producer.
     */
    data class FragmentSupplier(val fragment: Fragment):(() -> Fragment) {
        override fun invoke(): Fragment {
            return fragment
        }
    }
    data class ParentFragmentSupplier(val fragment: Fragment):(() -> Fragment) {
        override fun invoke(): Fragment {
            return fragment
        }
    }
    /**
     * Resolves the view model through Koin in the store given by storeProducer. The same store
     * returns the existing instance. If no extras producer is given, it falls back to the
     * fragment's default creation extras.
     */
    data class PaymentRequestViewModelProvider(
        val fragment: Fragment,
        val qualifier: Qualifier?,
        val storeProducer: () -> ViewModelStoreOwner,
        val extrasProducer: (() -> CreationExtras)?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestViewModel) {
        override fun invoke(): PaymentRequestViewModel {
            val storeOwner: ViewModelStoreOwner = storeProducer()
            val store: ViewModelStore = storeOwner.viewModelStore
            val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                PaymentRequestViewModel::class,
                store,
                extras = defaultExtras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parametersProducer
            )
        }
    }

    /**
     * Fetched with a plain Koin get from the caller's scope rather than a ViewModelStore, so its
     * lifetime follows the Koin definition.
     */
    data class PaymentRequestViewModelInitializer(
        val componentCallbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestService) {
        override fun invoke(): PaymentRequestService {
            return componentCallbacks.getKoinScope().get(PaymentRequestService::class, qualifier, parametersProducer)
        }
    }

    data class DocumentViewModelProvider(
        val fragment: Fragment,
        val qualifier: Qualifier?,
        val storeProducer: () -> ViewModelStoreOwner,
        val extrasProducer: (() -> CreationExtras)?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> DocumentViewModel) {
        override fun invoke(): DocumentViewModel {
            val storeOwner: ViewModelStoreOwner = storeProducer()
            val store: ViewModelStore = storeOwner.viewModelStore
            val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                DocumentViewModel::class,
                store,
                extras = defaultExtras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parametersProducer
            )
        }
    }

    /**
     * Like the initializer above, but for ServiceRepository.
     */
    data class ServiceViewModelInitializer(
        val componentCallbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> ServiceRepository) {
        override fun invoke(): ServiceRepository {
            return componentCallbacks.getKoinScope().get(ServiceRepository::class, qualifier, parametersProducer)
        }
    }

    /**
     * This and OtpEventsObserver both forward ViewEvent to observeOtpEvents.
     */
    data class OtpEventsCollector(val f: PaymentRequestDetailsFragment){
        suspend fun handleOtpEventCollected(p0: ViewEvent){
            f.observeOtpEvents(p0)
        }
    }

    data class ViewStateObserver(val f: PaymentRequestDetailsFragment){
        suspend fun handleViewState(p0: ViewState){
            f.observeViewState(p0)
        }
    }

    data class OtpEventsObserver(val f: PaymentRequestDetailsFragment){
        suspend fun handleOtpEvent(p0: ViewEvent){
            f.observeOtpEvents(p0)
        }
    }


    /**
     * Binds an already inflated view and inflates nothing itself.
     */
    object PaymentRequestDetailsBindingFunction:((View) -> FragmentPaymentRequestDetailsBinding) {
        override fun invoke(p0: View): FragmentPaymentRequestDetailsBinding {
            return FragmentPaymentRequestDetailsBinding.bind(p0)
        }
    }

    private fun observeOtpEvents(event: ViewEvent) {
    }

    private fun observeViewState(state: ViewState) {
    }

}
