/*
 * Looks up CaptureDependency on demand from the Koin scope tied to the given ComponentCallbacks,
 * using the optional qualifier and parameters. Nothing is cached here, so each invocation asks the
 * scope again.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.CaptureDependency

class CaptureVideoKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CaptureDependency {
    override fun invoke() =
        callbacks.getKoinScope().get<CaptureDependency>(CaptureDependency::class, qualifier, parameters)
}
