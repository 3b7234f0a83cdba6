/*
 * When invoked, resolves a UserService from the Koin scope of the given component, passing along
 * the optional qualifier and parameter producer.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.UserService

class KoinGetter(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> UserService {
	override fun invoke(): UserService {
		// The scope lookup runs again on each call, and nothing is cached here.
		return callbacks.getKoinScope().get(UserService::class, qualifier, parameters)
	}

}
