/*
 * Resolves a CardTransactionHistoryViewModel through Koin each time it is invoked. It takes the
 * store from ownerProducer, creation extras from extrasProducer or from the fragment's defaults,
 * and the fragment's Koin scope. It then hands these, with qualifier and parameters, to
 * resolveViewModel.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory.CardTransactionHistoryViewModel

class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<CardTransactionHistoryViewModel> {

    override fun invoke(): CardTransactionHistoryViewModel {
        val modelClass = CardTransactionHistoryViewModel::class
        // ownerProducer is called on every invoke, so the store comes from whatever owner it
        // returns at that moment.
        val store = ownerProducer().viewModelStore
        // When no extrasProducer is given, the fragment's default creation extras are used.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val contextScope = fragment.getKoinScope()

        return resolveViewModel(
            modelClass,
            store,
            null,
            defaultExtras,
            qualifier,
            contextScope,
            parameters
        )
    }
}
