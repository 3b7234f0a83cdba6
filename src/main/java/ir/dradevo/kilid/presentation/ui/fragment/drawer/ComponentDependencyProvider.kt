/*
 * Resolves a MessageFetcher from the component's Koin scope each time it is invoked, using the
 * stored qualifier and parameters.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.MessageFetcher

class ComponentDependencyProvider(
    val thisRef: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) :Function0<MessageFetcher> {
    override fun invoke(): MessageFetcher {
        // The lookup runs at call time, not at construction, so the scope must be usable when
        // invoke runs.
        return thisRef.getKoinScope().get(MessageFetcher::class, qualifier, parameters)
    }
}
