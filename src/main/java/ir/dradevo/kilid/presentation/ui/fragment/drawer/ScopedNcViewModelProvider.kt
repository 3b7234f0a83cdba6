/*
 * Creates a function that resolves PaymentDestinationViewModel through Koin. The instance is
 * stored in the ViewModelStore of whichever owner ownerProvider supplies. Reusing the same store
 * and qualifier returns the existing instance instead of building a new one.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.PaymentDestinationViewModel

class ScopedNcViewModelProvider(
    private val thisRef: Fragment,
    val qualifier: Qualifier?,
    val ownerProvider: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?
) : () -> PaymentDestinationViewModel {
    override fun invoke(): PaymentDestinationViewModel {
        // The owner is fetched anew on every call, so it may differ from thisRef.
        val viewModelStore = ownerProvider().viewModelStore
        // Explicit extras from extrasProducer win; otherwise the fragment's
        // defaultViewModelCreationExtras are used.
        val extras = extrasProducer?.invoke() ?: thisRef.defaultViewModelCreationExtras
        // The fragment's Koin scope supplies the constructor dependencies, and parameters are
        // passed through unchanged.
        return resolveViewModel(
            PaymentDestinationViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = thisRef.getKoinScope(),
            parameters = parameters
        )
    }
}
