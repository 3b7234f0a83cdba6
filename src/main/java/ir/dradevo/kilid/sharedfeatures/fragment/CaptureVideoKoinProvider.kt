package ir.dradevo.kilid.sharedfeatures.fragment

import android.content.ComponentCallbacks
import unnamed.CaptureDependency
import unnamed.ComponentScopes
import unnamed.DependencyQualifier

class CaptureVideoKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: DependencyQualifier?,
    private val parameters: (() -> Any?)?
) : () -> CaptureDependency {
    override fun invoke() =
        ComponentScopes.scopeOf(callbacks).resolve<CaptureDependency>(CaptureDependency::class, qualifier, parameters)
}
