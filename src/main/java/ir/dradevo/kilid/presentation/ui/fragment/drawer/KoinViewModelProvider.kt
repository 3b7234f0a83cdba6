/*
 * When invoked, resolves an AvatarViewModel through Koin and keeps it in the view-model store of
 * whichever owner ownerProducer returns.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel
import unnamed.AvatarViewModel

class KoinViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
	override fun invoke(): ViewModel {
		// Creation extras come from extrasProducer when it is given, otherwise from the fragment's
		// defaults. The key argument is null, and the Koin scope is taken from the fragment, not
		// from the owner.
		return resolveViewModel(AvatarViewModel::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters)
	}

}
